/*
 * A fragment that inflates fragment_bd_content and keeps its view lookups in a map keyed by id.
 * The map is emptied in onDestroyView, so lookups after the view is recreated find views in the
 * new hierarchy. Callers build instances through Companion.newInstance, which puts a type id and
 * type name into the arguments bundle.
 */
package com.renterix.xb.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renterix.xb.R;
import com.renterix.xb.base.BaseFragment;

import java.util.HashMap;

public final class BDFragmentContent extends BaseFragment {
   public static final BDFragmentContent.Companion Companion = new BDFragmentContent.Companion();
   public HashMap _$_findViewCache;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_bd_content, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   // Looks a view up in the fragment's root once and caches it by id.
   @Override
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         View root = this.getView();
         // Before onCreateView or after the view is destroyed there is no root, so this returns
         // null without caching anything.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A missing id is stored as null, so the map lookup also misses on the next call and the
         // search runs again.
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Without this clear, views from the destroyed hierarchy would still be returned after the
      // view is recreated.
      this._$_clearFindViewByIdCache();
   }

   public static final class Companion {
      public Companion() {
      }

      public final BDFragmentContent newInstance(String typeId, String typeName) {
         BDFragmentContent fg = new BDFragmentContent();
         Bundle args = new Bundle();
         // Values go into the arguments bundle so the framework can restore them if it recreates
         // the fragment.
         args.putString("typeId", typeId);
         args.putString("typeName", typeName);
         fg.setArguments(args);
         return fg;
      }
   }
}
