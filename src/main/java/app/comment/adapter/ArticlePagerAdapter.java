/*
 * Supplies the pages of a fragment view pager, one per entry of the items list, with each entry's
 * type name as the page title. The mode picks where each page's fragment comes from: a list the
 * caller passes in, or a new fragment built from the entry's type id and name by one of three
 * content fragment factories.
 */
package app.comment.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.renterix.xb.activity.fragment.BDFragmentContent;
import com.renterix.xb.activity.fragment.VideoFragmentContent;
import com.renterix.xb.activity.fragment.ZQFragmentContent;
import com.renterix.xb.net.response.ZqArticleTitleTypeResponseEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.keys.LogUtil;

public class ArticlePagerAdapter extends FragmentPagerAdapter {

    public int mode=0;//0是传入的fragments 1是视频 2是BD 其他是ZQ
    public List<ZqArticleTitleTypeResponseEntity.DatasBean> items;
    public List<Fragment> fragments;

    /**
     * A null items list becomes an empty one, so getCount returns 0 and no page is built. This
     * form leaves fragments null, so it suits only modes other than 0.
     */
    public ArticlePagerAdapter(FragmentManager fm,List<ZqArticleTitleTypeResponseEntity.DatasBean> items,int mode) {
        super(fm);
        this.mode=mode;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }



    public ArticlePagerAdapter(FragmentManager fm,List<ZqArticleTitleTypeResponseEntity.DatasBean> items,int mode,List<Fragment> fragments) {
        super(fm);
        this.mode=mode;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.fragments=fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Only mode 0 has a fragments list to name in the log.
        if (mode ==0) {
            LogUtil.log("TabAdapter", "destroyItem -- " + fragments.get(position));
        }
    }

    @Override
    public int getCount() {
        // The page count follows items in every mode, so in mode 0 the fragments list must hold at
        // least as many entries as items.
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment kept for the position yet.
        // Appending "" turns the id and name into Strings, so an id of 7 becomes "7".
        if(mode==0){
            return fragments.get(position);
        }else if(mode==1){
            return VideoFragmentContent.Companion.newInstance(items.get(position).getArt_typeid()+"",items.get(position).getArt_typename()+"");
        }else if(mode==2){
            return BDFragmentContent.Companion.newInstance(items.get(position).getArt_typeid()+"",items.get(position).getArt_typename()+"");
        }else{
            return ZQFragmentContent.Companion.newInstance(items.get(position).getArt_typeid()+"",items.get(position).getArt_typename()+"");
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getArt_typename();
    }
}
