/*
 * Feeds a RecyclerView with article rows and picks one of five row layouts per item from its
 * art_picmode string. getItemViewType maps the mode string to a view type. onCreateViewHolder
 * inflates the layout and holder class for that type, and onBindViewHolder sends each row to the
 * bind helper for its type. Every helper reads the same item fields, fills the holder's views,
 * loads pictures with Glide and sets a click handler on the row container that forwards to the
 * shared listener. The items list, context and listener are shared state that is read at bind time
 * and at click time.
 */
package app.comment.adapter;

import com.renterix.xb.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import app.comment.adapter.adapter.holder.ThreePicViewHolder;
import app.listener.OnRecyclerViewClickListener;
import app.ui.article.list.holder.LeftPicViewHolder;
import app.ui.article.list.holder.TitleHolderRelative;
import app.ui.article.list.holder.TitleHolderLinear;
import app.ui.article.list.holder.TitleHolderLinearB;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from each other and from TYPE_TL_PR, or two modes
     * would share one layout and one bind helper.
     */
    public final int TYPE_PL_TR = 1;
    public final int TYPE_TT_PB3 = 2;
    public final int TYPE_TT_PBG = 3;
    public final int TYPE_TT_PF = 4;
    // left at 0, the same value as the default view type
    public int TYPE_TL_PR;
    public Context context;
    /**
     * The list is kept by reference and not copied. getItemCount and every bind helper read it
     * when called, so a position always means an index into its current contents.
     */
    public java.util.List<com.renterix.xb.net.response.ExitAppResponse.DatasBean> items;
    public android.view.LayoutInflater inflater;
    /**
     * May be null. Each click handler reads this field when the click happens, so a listener set
     * after rows are bound still receives their clicks.
     */
    public OnRecyclerViewClickListener listener;

    /**
     * Replaces any earlier listener. Rows already on screen pick up the new one on their next
     * click, without being bound again.
     */
    public final void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * The same context is later passed to Glide.with in every bind helper, so it has to stay
     * usable for as long as rows are being bound.
     */
    public ArticleAdapter(Context context, List<com.renterix.xb.net.response.ExitAppResponse.DatasBean> list) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // items must not be null, because size() is called on it directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String picMode = items.get(position).getArt_picmode();
        // An item with no mode gets the base adapter's view type, the same as an unrecognised mode
        // below.
        if (picMode == null) {
            return super.getItemViewType(position);
        }
        // Matching is exact and case-sensitive. For example, "M_TT_PB3" gives 2, while "m_tt_pb3"
        // falls through to default.
        switch (picMode) {
            case "M_PL_TR":
                return TYPE_PL_TR;

            case "M_TL_PR":
                return TYPE_TL_PR;

            case "M_TT_PF":
                return TYPE_TT_PF;

            case "M_TT_PB3":
                return TYPE_TT_PB3;

            case "M_TT_PBG":
                return TYPE_TT_PBG;
            default:
                // The base adapter's type equals TYPE_TL_PR, so unknown modes end up with the
                // left-picture layout and bindLeftPic.
                return super.getItemViewType(position);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch recomputes the type from the item at this position and calls the helper that
        // matches the holder built in onCreateViewHolder. An exception thrown by a helper is
        // caught and dropped. For example, a non-numeric art_ad makes Integer.parseInt throw
        // before any view is touched, so the row keeps what it showed for its previous item.
        if (getItemViewType(position) == TYPE_TL_PR) {
            try {
                bindLeftPic(holder, position);
            } catch (Exception e) {
            }

        } else if (getItemViewType(position) == TYPE_PL_TR) {
            try {

                bindTitleRelative(holder, position);
            } catch (Exception e) {
            }
        } else if (getItemViewType(position) == TYPE_TT_PB3) {
            try {

                bindThreePic(holder, position);
            } catch (Exception e) {
            }
        } else if (getItemViewType(position) == TYPE_TT_PBG) {
            try {

                bindTitleLinearB(holder, position);
            } catch (Exception e) {
            }
        } else if (getItemViewType(position) == TYPE_TT_PF) {
            try {

                bindTitleLinear(holder, position);
            } catch (Exception e) {
            }
        }

    }

    // the numbers are layout resource ids
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout and holder class. Each bind helper checks the holder with
        // instanceof and leaves the row as it is when the class does not match.
        if (viewType == TYPE_TL_PR) {
            return new LeftPicViewHolder(inflater != null ? inflater.inflate(R.layout.item_article_left_pic, parent, false) : null);
        } else if (viewType == TYPE_PL_TR) {
            return new TitleHolderRelative(inflater != null ? inflater.inflate(R.layout.item_article_relative, parent, false) : null);
        } else if (viewType == TYPE_TT_PB3) {
            return new ThreePicViewHolder(inflater != null ? inflater.inflate(R.layout.item_article_three_pic, parent, false) : null);
        } else if (viewType == TYPE_TT_PBG) {
            return new TitleHolderLinearB(inflater != null ? inflater.inflate(R.layout.item_article_big, parent, false) : null);
        } else if (viewType == TYPE_TT_PF) {
            return new TitleHolderLinear(inflater != null ? inflater.inflate(R.layout.item_article_full, parent, false) : null);
        } else {
            // Any other type value also gets the left-picture layout, which matches the type
            // returned for unknown modes.
            return new LeftPicViewHolder(inflater != null ? inflater.inflate(R.layout.item_article_left_pic, parent, false) : null);
        }
    }

    /**
     * Reads the item at position, turns null strings into "", then fills a LeftPicViewHolder. The
     * other four helpers repeat this sequence against their own holder types, so a change to these
     * field rules usually has to be made in all five.
     */
    public final void bindLeftPic(final RecyclerView.ViewHolder holder, final int position) {
        String artTitle = "";
        String artTypeName = "";

        Integer visits = 0;
        String readDesc = "";
        String readPrice = "";
        String readUnit = "";
        int bold = 0;
        int allowComment = 0;
        int artAd = 0;

        // The item is looked up by position at bind time. The same position is captured by the
        // click handler set up at the end.
        final com.renterix.xb.net.response.ExitAppResponse.DatasBean mBean = items.get(position);
        artTitle = mBean.getArt_title();
        if (artTitle == null) artTitle = "";

        artTypeName = mBean.getArt_typename();
        if (artTypeName == null) artTypeName = "";
        // getVistts returns an Integer that is concatenated as is further down. For example, 120
        // is shown as "120" followed by the fixed suffix.
        visits = mBean.getVistts();
        readDesc = mBean.getRead_desc();
        if (readDesc == null) readDesc = "";

        readPrice = mBean.getRead_price();
        if (readPrice == null) readPrice = "";

        readUnit = mBean.getRead_unit();
        if (readUnit == null) readUnit = "";

        bold = mBean.getBold();
        // art_ad arrives as a string and is parsed to an int. A null value counts as 0, and only
        // the value 1 shows the ad icon further down.
        artAd = mBean.getArt_ad() != null ? Integer.parseInt(mBean.getArt_ad()) : 0;
        allowComment = mBean.getAllowcomment();


        // The instanceof test also rejects a null holder, so a holder of any other class leaves
        // the row untouched.
        if (holder != null && holder instanceof LeftPicViewHolder) {
            LeftPicViewHolder holder1 = (LeftPicViewHolder) holder;
            TextView title = holder1.title;
            if (title != null) {
                title.setText(artTitle);
            }
            TextView typeName = holder1.typeName;
            if (typeName != null) {
                typeName.setText(artTypeName);
            }

            TextView v_vistts = holder1.visits;
            if (v_vistts != null) {
                v_vistts.setText(visits + "阅读");
            }

            // The price line is built only when the description, price and unit are all non-empty.
            // Otherwise the text is set to "", so a recycled row drops the price of its previous
            // item.
            if (!Intrinsics.areEqual(readDesc, "") && !Intrinsics.areEqual(readPrice, "") && !Intrinsics.areEqual(readUnit, "")) {
                String text = "";
                // With bold equal to 1, only the middle price span is wrapped in b tags. For
                // example, desc "A", price "9.9" and unit "B" give three font spans with "9.9" in
                // bold between "A" and "B".
                if (bold == 1) {
                    text = "<font color='#EC472D'>" + readDesc + "</font><b><font color='#FF0000'>" + readPrice + "</font></b><font color='#EC472D'>" + readUnit + "</font>";
                } else {
                    text = "<font color='#EC472D'>" + readDesc + "</font><font color='#FF0000'>" + readPrice + "</font><font color='#EC472D'>" + readUnit + "</font>";
                }
                TextView price = holder1.price;
                if (price != null) {
                    // Html.fromHtml turns the font and b tags into styled spans, so each part
                    // keeps its own colour in one TextView.
                    price.setText(android.text.Html.fromHtml(text));
                }
            } else {
                TextView price = holder1.price;
                if (price != null) {
                    price.setText("");
                }
            }

            // Any positive allowcomment value shows the comment view. Zero or a negative value
            // hides it with GONE, so it takes no space in the row.
            if (allowComment > 0) {
                View comment = holder1.comment;
                if (comment != null) {
                    comment.setVisibility(View.VISIBLE);
                }
            } else {
                View comment = holder1.comment;
                if (comment != null) {
                    comment.setVisibility(View.GONE);
                }
            }

            // The icon is shown only for the value 1. Any other number, including 0 for a null
            // art_ad, hides it with GONE.
            if (artAd == 1) {
                View adIcon = holder1.adIcon;
                if (adIcon != null) {
                    adIcon.setVisibility(View.VISIBLE);
                }
            } else {
                View adIcon = holder1.adIcon;
                if (adIcon != null) {
                    adIcon.setVisibility(View.GONE);
                }
            }

            // Cleared first, so a recycled row shows no earlier picture when there is none.
            com.bumptech.glide.Glide.with(context).clear(holder1.thumbnail);
            // Only the first URL in art_pic is used for this layout. An empty or null list leaves
            // the thumbnail as cleared above.
            if (mBean.getArt_pic() != null && (mBean.getArt_pic().size() > 0)) {
                com.bumptech.glide.Glide.with(context).asBitmap().load("" + mBean.getArt_pic().get(0)).into(holder1.thumbnail);
            }


            View container = holder1.container;
            if (container != null) {
                // A new click handler is set on every bind and replaces the one from the row's
                // previous item. It captures this bind's position, and that position is what
                // onRecyclerViewClick receives.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The null check runs on each click, so clicks made before any listener is
                        // set are simply ignored.
                        if (listener != null) {
                            listener.onRecyclerViewClick(it, position);
                        }
                    }
                });
            }


        }
    }

    /**
     * Binds a TitleHolderRelative row with the same field rules as bindLeftPic.
     */
    public final void bindTitleRelative(final RecyclerView.ViewHolder holder, final int position) {
        String artTitle = "";
        String artTypeName = "";

        Integer visits = 0;
        String readDesc = "";
        String readPrice = "";
        String readUnit = "";
        int bold = 0;
        int allowComment = 0;
        int artAd = 0;

        // Field reading and null handling are the same as in bindLeftPic. Only the holder type and
        // the way its views are reached differ.
        final com.renterix.xb.net.response.ExitAppResponse.DatasBean mBean = items.get(position);
        artTitle = mBean.getArt_title();
        if (artTitle == null) artTitle = "";

        artTypeName = mBean.getArt_typename();
        if (artTypeName == null) artTypeName = "";
        visits = mBean.getVistts();
        readDesc = mBean.getRead_desc();
        if (readDesc == null) readDesc = "";

        readPrice = mBean.getRead_price();
        if (readPrice == null) readPrice = "";

        readUnit = mBean.getRead_unit();
        if (readUnit == null) readUnit = "";

        bold = mBean.getBold();
        artAd = mBean.getArt_ad() != null ? Integer.parseInt(mBean.getArt_ad()) : 0;
        allowComment = mBean.getAllowcomment();


        // Views come from the holder's getters. The type name goes into getTime, the visit text
        // into getAuthor and the price line into getSummary. The allowcomment toggle applies to
        // getSubtitle and the ad toggle to getIcon.
        if (holder != null && holder instanceof TitleHolderRelative) {
            TitleHolderRelative holder1 = (TitleHolderRelative) holder;
            TextView title = holder1.getTitle();
            if (title != null) {
                title.setText(artTitle);
            }
            TextView typeName = holder1.getTime();
            if (typeName != null) {
                typeName.setText(artTypeName);
            }

            TextView v_vistts = holder1.getAuthor();
            if (v_vistts != null) {
                v_vistts.setText(visits + "阅读");
            }

            if (!Intrinsics.areEqual(readDesc, "") && !Intrinsics.areEqual(readPrice, "") && !Intrinsics.areEqual(readUnit, "")) {
                String text = "";
                if (bold == 1) {
                    text = "<font color='#EC472D'>" + readDesc + "</font><b><font color='#FF0000'>" + readPrice + "</font></b><font color='#EC472D'>" + readUnit + "</font>";
                } else {
                    text = "<font color='#EC472D'>" + readDesc + "</font><font color='#FF0000'>" + readPrice + "</font><font color='#EC472D'>" + readUnit + "</font>";
                }
                TextView price = holder1.getSummary();
                if (price != null) {
                    price.setText(android.text.Html.fromHtml(text));
                }
            } else {
                TextView price = holder1.getSummary();
                if (price != null) {
                    price.setText("");
                }
            }

            if (allowComment > 0) {
                TextView comment = holder1.getSubtitle();
                if (comment != null) {
                    comment.setVisibility(View.VISIBLE);
                }
            } else {
                TextView comment = holder1.getSubtitle();
                if (comment != null) {
                    comment.setVisibility(View.GONE);
                }
            }

            if (artAd == 1) {
                ImageView adIcon = holder1.getIcon();
                if (adIcon != null) {
                    adIcon.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView adIcon = holder1.getIcon();
                if (adIcon != null) {
                    adIcon.setVisibility(View.GONE);
                }
            }

            // The thumbnail is cleared before the conditional load, for the same recycled-row
            // reason given in bindLeftPic.
            com.bumptech.glide.Glide.with(context).clear(holder1.getThumbnail());
            if (mBean.getArt_pic() != null && (mBean.getArt_pic().size() > 0)) {
                com.bumptech.glide.Glide.with(context).asBitmap().load("" + mBean.getArt_pic().get(0)).into(holder1.getThumbnail());
            }


            RelativeLayout container = holder1.getContainer();
            if (container != null) {
                // The click handler is set on the RelativeLayout container returned by the holder,
                // and it captures this bind's position.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        if (listener != null) {
                            listener.onRecyclerViewClick(it, position);
                        }
                    }
                });
            }


        }
    }

    /**
     * Binds a ThreePicViewHolder row, which has up to three picture slots.
     */
    public final void bindThreePic(final RecyclerView.ViewHolder holder, final int position) {
        String artTitle = "";
        String artTypeName = "";

        Integer visits = 0;
        String readDesc = "";
        String readPrice = "";
        String readUnit = "";
        int bold = 0;
        int allowComment = 0;
        int artAd = 0;
        // Same field reading and null handling as bindLeftPic. What differs is the three picture
        // slots handled further down.
        final com.renterix.xb.net.response.ExitAppResponse.DatasBean mBean = items.get(position);
        artTitle = mBean.getArt_title();
        if (artTitle == null) artTitle = "";

        artTypeName = mBean.getArt_typename();
        if (artTypeName == null) artTypeName = "";
        visits = mBean.getVistts();
        readDesc = mBean.getRead_desc();
        if (readDesc == null) readDesc = "";

        readPrice = mBean.getRead_price();
        if (readPrice == null) readPrice = "";

        readUnit = mBean.getRead_unit();
        if (readUnit == null) readUnit = "";

        bold = mBean.getBold();
        artAd = mBean.getArt_ad() != null ? Integer.parseInt(mBean.getArt_ad()) : 0;
        allowComment = mBean.getAllowcomment();


        // This holder's views are read as fields, as in bindLeftPic, and not through getters.
        if (holder != null && holder instanceof ThreePicViewHolder) {
            ThreePicViewHolder holder1 = (ThreePicViewHolder) holder;
            TextView title = holder1.title;
            if (title != null) {
                title.setText(artTitle);
            }
            TextView typeName = holder1.typeName;
            if (typeName != null) {
                typeName.setText(artTypeName);
            }

            TextView v_vistts = holder1.visits;
            if (v_vistts != null) {
                v_vistts.setText(visits + "阅读");
            }

            if (!Intrinsics.areEqual(readDesc, "") && !Intrinsics.areEqual(readPrice, "") && !Intrinsics.areEqual(readUnit, "")) {
                String text = "";
                if (bold == 1) {
                    text = "<font color='#EC472D'>" + readDesc + "</font><b><font color='#FF0000'>" + readPrice + "</font></b><font color='#EC472D'>" + readUnit + "</font>";
                } else {
                    text = "<font color='#EC472D'>" + readDesc + "</font><font color='#FF0000'>" + readPrice + "</font><font color='#EC472D'>" + readUnit + "</font>";
                }
                TextView price = holder1.price;
                if (price != null) {
                    price.setText(android.text.Html.fromHtml(text));
                }
            } else {
                TextView price = holder1.price;
                if (price != null) {
                    price.setText("");
                }
            }

            if (allowComment > 0) {
                View comment = holder1.comment;
                if (comment != null) {
                    comment.setVisibility(View.VISIBLE);
                }
            } else {
                View comment = holder1.comment;
                if (comment != null) {
                    comment.setVisibility(View.GONE);
                }
            }

            if (artAd == 1) {
                View adIcon = holder1.adIcon;
                if (adIcon != null) {
                    adIcon.setVisibility(View.VISIBLE);
                }
            } else {
                View adIcon = holder1.adIcon;
                if (adIcon != null) {
                    adIcon.setVisibility(View.GONE);
                }
            }

            // picUrls holds the same list that the null check below tests through a second getter
            // call.
            List<String> picUrls = mBean.getArt_pic();
            // Every slot is cleared before the size check, so an item with no pictures at all
            // leaves all three slots empty.
            com.bumptech.glide.Glide.with(context).clear(holder1.picture1);
            com.bumptech.glide.Glide.with(context).clear(holder1.picture2);
            com.bumptech.glide.Glide.with(context).clear(holder1.picture3);
            if (mBean.getArt_pic() != null && (picUrls.size() > 0)) {
                // Pictures fill the slots in order. With 1 URL only the first slot is loaded. With
                // 2, the first two are loaded. With 3 or more, the first three are loaded and the
                // rest are ignored. Slots past the list size stay cleared from above.
                switch (picUrls.size()) {
                    case 1:
                        com.bumptech.glide.Glide.with(context).asBitmap().load(picUrls.get(0)).into(holder1.picture1);
                        break;
                    case 2:
                        com.bumptech.glide.Glide.with(context).asBitmap().load(picUrls.get(0)).into(holder1.picture1);
                        com.bumptech.glide.Glide.with(context).asBitmap().load(picUrls.get(1)).into(holder1.picture2);
                        break;
                    default:
                        // The default case is reached only with three or more URLs, because the
                        // guard above already excludes an empty list.
                        com.bumptech.glide.Glide.with(context).asBitmap().load(picUrls.get(0)).into(holder1.picture1);
                        com.bumptech.glide.Glide.with(context).asBitmap().load(picUrls.get(1)).into(holder1.picture2);
                        com.bumptech.glide.Glide.with(context).asBitmap().load(picUrls.get(2)).into(holder1.picture3);
                }
            }


            View container = holder1.container;
            if (container != null) {
                // The click target is the holder's container field, and the handler captures this
                // bind's position like the other helpers.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        if (listener != null) {
                            listener.onRecyclerViewClick(it, position);
                        }
                    }
                });
            }


        }
    }

    /**
     * Same flow as the other helpers with two differences. The visit count is turned into a String
     * before it is used, and the thumbnail load runs without a clear first.
     */
    public final void bindTitleLinear(final RecyclerView.ViewHolder holder, final int position) {
        String artTitle = "";
        String artTypeName = "";

        String visits = "";
        String readDesc = "";
        String readPrice = "";
        String readUnit = "";
        int bold = 0;
        int allowComment = 0;
        int artAd = 0;

        final com.renterix.xb.net.response.ExitAppResponse.DatasBean mBean = items.get(position);
        artTitle = mBean.getArt_title();
        if (artTitle == null) artTitle = "";

        artTypeName = mBean.getArt_typename();
        if (artTypeName == null) artTypeName = "";
        // String.valueOf gives the decimal text of the count. For example, 57 becomes "57", which
        // is then shown with the fixed suffix.
        visits = String.valueOf(mBean.getVistts());
        readDesc = mBean.getRead_desc();
        if (readDesc == null) readDesc = "";

        readPrice = mBean.getRead_price();
        if (readPrice == null) readPrice = "";

        readUnit = mBean.getRead_unit();
        if (readUnit == null) readUnit = "";

        bold = mBean.getBold();
        artAd = mBean.getArt_ad() != null ? Integer.parseInt(mBean.getArt_ad()) : 0;
        allowComment = mBean.getAllowcomment();


        // Same getter mapping as bindTitleRelative. getTime shows the type name, getAuthor the
        // visit text, getSummary the price line and getSubtitle the comment toggle.
        if (holder != null && holder instanceof TitleHolderLinear) {
            TitleHolderLinear holder1 = (TitleHolderLinear) holder;
            TextView title = holder1.getTitle();
            if (title != null) {
                title.setText(artTitle);
            }
            TextView typeName = holder1.getTime();
            if (typeName != null) {
                typeName.setText(artTypeName);
            }

            TextView v_vistts = holder1.getAuthor();
            if (v_vistts != null) {
                v_vistts.setText(visits + "阅读");
            }

            if (!Intrinsics.areEqual(readDesc, "") && !Intrinsics.areEqual(readPrice, "") && !Intrinsics.areEqual(readUnit, "")) {
                String text = "";
                if (bold == 1) {
                    text = "<font color='#EC472D'>" + readDesc + "</font><b><font color='#FF0000'>" + readPrice + "</font></b><font color='#EC472D'>" + readUnit + "</font>";
                } else {
                    text = "<font color='#EC472D'>" + readDesc + "</font><font color='#FF0000'>" + readPrice + "</font><font color='#EC472D'>" + readUnit + "</font>";
                }
                TextView price = holder1.getSummary();
                if (price != null) {
                    price.setText(android.text.Html.fromHtml(text));
                }
            } else {
                TextView price = holder1.getSummary();
                if (price != null) {
                    price.setText("");
                }
            }

            if (allowComment > 0) {
                TextView comment = holder1.getSubtitle();
                if (comment != null) {
                    comment.setVisibility(View.VISIBLE);
                }
            } else {
                TextView comment = holder1.getSubtitle();
                if (comment != null) {
                    comment.setVisibility(View.GONE);
                }
            }

            if (artAd == 1) {
                ImageView adIcon = holder1.getIcon();
                if (adIcon != null) {
                    adIcon.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView adIcon = holder1.getIcon();
                if (adIcon != null) {
                    adIcon.setVisibility(View.GONE);
                }
            }

            // A load is issued on every bind. It uses the first URL when art_pic has entries, and
            // an empty string otherwise.
            com.bumptech.glide.Glide.with(context).asBitmap().load(mBean.getArt_pic() != null && mBean.getArt_pic().size() > 0 ? mBean.getArt_pic().get(0) : "").into(holder1.getThumbnail());

            // The container here is a LinearLayout. The handler set on it captures this bind's
            // position, like the other helpers.
            LinearLayout container = holder1.getContainer();
            if (container != null) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        if (listener != null) {
                            listener.onRecyclerViewClick(it, position);
                        }
                    }
                });
            }


        }
    }

    /**
     * Binds TitleHolderLinearB rows, which come from mode M_TT_PBG. It uses the same field rules
     * as bindLeftPic and the same getter mapping as bindTitleRelative.
     */
    public final void bindTitleLinearB(final RecyclerView.ViewHolder holder, final int position) {
        String artTitle = "";
        String artTypeName = "";
        Integer visits = 0;
        String readDesc = "";
        String readPrice = "";
        String readUnit = "";
        int bold = 0;
        int allowComment = 0;
        int artAd = 0;

        final com.renterix.xb.net.response.ExitAppResponse.DatasBean mBean = items.get(position);
        artTitle = mBean.getArt_title();
        if (artTitle == null) artTitle = "";

        artTypeName = mBean.getArt_typename();
        if (artTypeName == null) artTypeName = "";
        visits = mBean.getVistts();
        readDesc = mBean.getRead_desc();
        if (readDesc == null) readDesc = "";

        readPrice = mBean.getRead_price();
        if (readPrice == null) readPrice = "";

        readUnit = mBean.getRead_unit();
        if (readUnit == null) readUnit = "";

        bold = mBean.getBold();
        artAd = mBean.getArt_ad() != null ? Integer.parseInt(mBean.getArt_ad()) : 0;
        allowComment = mBean.getAllowcomment();


        // A holder of any other class, or a null holder, skips all the view updates below.
        if (holder != null && holder instanceof TitleHolderLinearB) {
            TitleHolderLinearB holder1 = (TitleHolderLinearB) holder;
            TextView title = holder1.getTitle();
            if (title != null) {
                title.setText(artTitle);
            }
            TextView typeName = holder1.getTime();
            if (typeName != null) {
                typeName.setText(artTypeName);
            }

            TextView v_vistts = holder1.getAuthor();
            if (v_vistts != null) {
                v_vistts.setText(visits + "阅读");
            }

            if (!Intrinsics.areEqual(readDesc, "") && !Intrinsics.areEqual(readPrice, "") && !Intrinsics.areEqual(readUnit, "")) {
                String text = "";
                if (bold == 1) {
                    text = "<font color='#EC472D'>" + readDesc + "</font><b><font color='#FF0000'>" + readPrice + "</font></b><font color='#EC472D'>" + readUnit + "</font>";
                } else {
                    text = "<font color='#EC472D'>" + readDesc + "</font><font color='#FF0000'>" + readPrice + "</font><font color='#EC472D'>" + readUnit + "</font>";
                }
                TextView price = holder1.getSummary();
                if (price != null) {
                    price.setText(android.text.Html.fromHtml(text));
                }
            } else {
                TextView price = holder1.getSummary();
                if (price != null) {
                    price.setText("");
                }
            }

            if (allowComment > 0) {
                TextView comment = holder1.getSubtitle();
                if (comment != null) {
                    comment.setVisibility(View.VISIBLE);
                }
            } else {
                TextView comment = holder1.getSubtitle();
                if (comment != null) {
                    comment.setVisibility(View.GONE);
                }
            }

            if (artAd == 1) {
                ImageView adIcon = holder1.getIcon();
                if (adIcon != null) {
                    adIcon.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView adIcon = holder1.getIcon();
                if (adIcon != null) {
                    adIcon.setVisibility(View.GONE);
                }
            }

            // The thumbnail is cleared before the conditional load, so an item without pictures
            // shows none from the row's earlier item.
            com.bumptech.glide.Glide.with(context).clear(holder1.getThumbnail());
            if (mBean.getArt_pic() != null && (mBean.getArt_pic().size() > 0)) {
                com.bumptech.glide.Glide.with(context).asBitmap().load("" + mBean.getArt_pic().get(0)).into(holder1.getThumbnail());
            }


            LinearLayout container = holder1.getContainer();
            if (container != null) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        if (listener != null) {
                            // Passes the view that was clicked and the position captured when this
                            // row was bound.
                            listener.onRecyclerViewClick(it, position);
                        }
                    }
                });
            }


        }
    }
}
