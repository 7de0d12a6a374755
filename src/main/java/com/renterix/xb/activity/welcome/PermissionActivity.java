/*
 * Welcome screen that asks for runtime permissions and then continues to login or the main screen.
 * Tapping the button or the text runs checkPermissions. On Android M and later it requests only
 * the permissions still denied, and when nothing is missing, or on older versions, it goes
 * straight to gotoNextPage. onRequestPermissionsResult continues only if every requested
 * permission was granted under request code 0x400. Otherwise it shows a dialog that opens the
 * app's system settings page.
 */
package com.renterix.xb.activity.welcome;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renterix.xb.base.BaseActivity;
import com.zenreren.task.R;

import java.util.ArrayList;
import java.util.List;

import app.config.keys.ActivityRouter;
import app.config.keys.AppConfig;

/**
 * 手机需要获取的权限
 */
public class PermissionActivity extends BaseActivity {

    public TextView titleText;
    public TextView descriptionText;
    public Button actionButton;
    public TextView actionText;

    @Override
    public void onClickView(@Nullable View view) {
        // Both clickable views start the same permission check.
        switch (view.getId()) {
            case R.id.action_button:
                checkPermissions();
                break;

            case R.id.action_text:
                checkPermissions();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        initStatusBarColor(android.R.color.white);

        // Views are bound right after setContentView; each id must exist in activity_permission,
        // or the listener calls below throw on a null view.
        titleText = findViewById(R.id.title_text);
        descriptionText = findViewById(R.id.description_text);
        actionButton = findViewById(R.id.action_button);
        actionText = findViewById(R.id.action_text);

        actionButton.setOnClickListener(this);
        actionText.setOnClickListener(this);

        titleText.setText("欢迎使用" + getString(R.string.app_name));
        descriptionText.setText(
                "为了给您提供优质、个性化的服务\n" + getString(R.string.app_name) + "将向您请求以下手机权限:");
    }

    /**
     * Returns false at the first denied result. An empty array returns true, which is why the
     * caller also checks the length.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 0x400, the one used in checkPermissions, can continue. A cancelled request
        // with empty results, or any denial, falls through to the settings dialog.
        if (requestCode == 0x400 && grantResults.length > 0 && allGranted(grantResults)) {
            gotoNextPage();
        } else {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("为了优化您的手机流量,请点击确定去设置中打开权限!");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The package URI is fixed to com.renterix.xb, so the settings details
                        // page opened is the one for that package.
                        Uri packageURI = Uri.parse("package:com.renterix.xb");
                        Intent intent =
                                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                        packageURI);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void gotoNextPage() {
        // An open id equal to the empty string routes to login, and any other value opens the main
        // screen.
        if ("".equals(AppConfig.getOpenid())) {
            ActivityRouter.toLogin(this);
        } else {
            ActivityRouter.openMain(this);
        }
    }

    public final void checkPermissions() {
        // Before Android M, permissions are granted at install time, so no runtime request is made
        // and the flow continues directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only permissions that are still denied are collected, so a repeat tap asks just for
            // what is missing.
            List<String> permissions = new ArrayList();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                    == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
            }

            // With nothing missing the user goes on at once. Otherwise the answer arrives in
            // onRequestPermissionsResult under code 0x400.
            if (permissions.size() == 0) {
                gotoNextPage();
            } else {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0x400);
            }
        } else {
            gotoNextPage();
        }
    }
}
