/*
 * Device and environment details are gathered into one Serializable holder of String fields,
 * filled through setters or by direct field assignment and read back through matching getters.
 * Every value is a String, including the CPU frequency, the root flag and the installed app list,
 * so converting numbers, yes/no values and lists to text is the caller's job. No method checks or
 * changes a value. Every field starts as null except smid, which starts as "-1".
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java object serialization, which
 * works here because every field is a String. The fields are public and have accessors, so code
 * can set a value either way and both reach the same storage.
 */
public class UploadMobileInfo implements Serializable {
    public String mobileModel;// 设备型号
    public String mobileDeviceId;// 设备ID
    public String mobileSubscriberId;// 设备的IMSI号
    public String mobileip;// IP地址
    public String mobileWifiMacAddress;//wifi的mac地址
    public String mobileBrand;// 手机品牌
    public String mobileProduct;// 手机产品
    public String mobilesystem;// 系统版本号
    public String simOperatorName;// SIM卡运营商
    public String openid;// 识别号
    /**
     * smid is the only field with an initializer, so an instance that is never filled in still
     * reports "-1" here while every other getter returns null.
     */
    public String smid = "-1";// 终端号 (默认-1)
    public String androidId;// 安卓id
    public String mobileNetworkType;// 联网方式
    public String mobileCPUModel;// CPU型号
    public String mobileCPUFrequency;// CPU频率
    /**
     * The root flag is held as a String rather than a boolean, so how "rooted" and "not rooted"
     * are spelled is up to the code that fills it.
     */
    public String mobileIsRoot;// 设备是否root
    public String mobileBtName;// 蓝牙名
    public String mobileBtMacAddress;// 蓝牙-mac地址
    public String mobileWifiSSID;// wifi名称
    public String mobileWifiIpAddress;// 路由器ip地址
    public String mobileWifiBSSID;// 路由器MAC地址
    /**
     * The whole installed app list is held as one String, so joining the entries and choosing a
     * separator is up to the caller; nothing here splits it again.
     */
    public String mobileInstallAppList;// 本机安装软件列表
    public String mobileLineNumber;// 电话号码

    /**
     * Each getter returns its field unchanged, so a field that was never set comes back as null,
     * apart from getSmid.
     */
    public String getAndroidId() {
        return androidId;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileBtMacAddress() {
        return mobileBtMacAddress;
    }

    public String getMobileBtName() {
        return mobileBtName;
    }

    public String getMobileCPUFrequency() {
        return mobileCPUFrequency;
    }

    public String getMobileCPUModel() {
        return mobileCPUModel;
    }

    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public String getMobileInstallAppList() {
        return mobileInstallAppList;
    }

    public String getMobileIsRoot() {
        return mobileIsRoot;
    }

    public String getMobileLineNumber() {
        return mobileLineNumber;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getMobileNetworkType() {
        return mobileNetworkType;
    }

    public String getMobileProduct() {
        return mobileProduct;
    }

    public String getMobileSubscriberId() {
        return mobileSubscriberId;
    }

    public String getMobileWifiBSSID() {
        return mobileWifiBSSID;
    }

    public String getMobileWifiIpAddress() {
        return mobileWifiIpAddress;
    }

    public String getMobileWifiMacAddress() {
        return mobileWifiMacAddress;
    }

    public String getMobileWifiSSID() {
        return mobileWifiSSID;
    }

    public String getMobileip() {
        return mobileip;
    }

    public String getMobilesystem() {
        return mobilesystem;
    }

    public String getOpenid() {
        return openid;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public String getSmid() {
        return smid;
    }

    /**
     * Each setter stores its argument without any check, so null or empty values are kept as
     * given.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileBtMacAddress(String mobileBtMacAddress) {
        this.mobileBtMacAddress = mobileBtMacAddress;
    }

    public void setMobileBtName(String mobileBtName) {
        this.mobileBtName = mobileBtName;
    }

    public void setMobileCPUFrequency(String mobileCPUFrequency) {
        this.mobileCPUFrequency = mobileCPUFrequency;
    }

    public void setMobileCPUModel(String mobileCPUModel) {
        this.mobileCPUModel = mobileCPUModel;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }

    public void setMobileInstallAppList(String mobileInstallAppList) {
        this.mobileInstallAppList = mobileInstallAppList;
    }

    public void setMobileIsRoot(String mobileIsRoot) {
        this.mobileIsRoot = mobileIsRoot;
    }

    public void setMobileLineNumber(String mobileLineNumber) {
        this.mobileLineNumber = mobileLineNumber;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileNetworkType(String mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public void setMobileProduct(String mobileProduct) {
        this.mobileProduct = mobileProduct;
    }

    public void setMobileSubscriberId(String mobileSubscriberId) {
        this.mobileSubscriberId = mobileSubscriberId;
    }

    public void setMobileWifiBSSID(String mobileWifiBSSID) {
        this.mobileWifiBSSID = mobileWifiBSSID;
    }

    public void setMobileWifiIpAddress(String mobileWifiIpAddress) {
        this.mobileWifiIpAddress = mobileWifiIpAddress;
    }

    public void setMobileWifiMacAddress(String mobileWifiMacAddress) {
        this.mobileWifiMacAddress = mobileWifiMacAddress;
    }

    public void setMobileWifiSSID(String mobileWifiSSID) {
        this.mobileWifiSSID = mobileWifiSSID;
    }

    public void setMobileip(String mobileip) {
        this.mobileip = mobileip;
    }

    public void setMobilesystem(String mobilesystem) {
        this.mobilesystem = mobilesystem;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    /**
     * Calling setSmid replaces the "-1" default, and passing null leaves smid null like the other
     * fields.
     */
    public void setSmid(String smid) {
        this.smid = smid;
    }
}
