/*
 * Fills a RecyclerView from a list of article entries, giving each entry one of five row layouts
 * based on its art_picmode string. getItemViewType turns the mode into a type number.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the row
 * to the bind method for that type, ignoring any Exception it throws. Each bind method reads the
 * same entry fields (title, type name, visit count, an HTML price line, comment and ad markers,
 * read state and pictures) and writes them into its own holder's views. Pictures are loaded with
 * Glide through the shared context, and row clicks go to the single listener field.
 */
package app.comment.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.renterix.xb.R
import com.renterix.xb.net.response.ArticleListResponseEntity

import app.listener.OnRecyclerViewClickListener
import app.ui.article.list.holder.LeftPicViewHolder
import app.comment.adapter.adapter.holder.TextRightViewHolder
import app.comment.adapter.adapter.holder.ThreePicViewHolder
import app.ui.article.list.holder.TitleHolderLinear
import app.ui.article.list.holder.TitleHolderLinearB

/**
 * 资讯ListAdapter
 */
class ArticleListAdapter(context: Context?, items: List<Any>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bind method passes this to Glide.with with !!. A null context therefore makes a bind
     * throw at its first picture call, after the text views are already set, and onBindViewHolder
     * drops that exception.
     */
    var context: Context? = null
    /**
     * The entries to show, kept exactly as the caller passed them. getItemCount treats null as
     * empty. Positions index straight into this list, and only ArticleListResponseEntity.DatasBean
     * entries get a layout from their mode.
     */
    var items: List<Any>? = null
    var inflater: LayoutInflater? = null
    /**
     * RecyclerView's default getItemViewType also returns 0, so every entry without a recognised
     * mode ends up with this layout.
     */
    var viewTypeLeftPic: Int = 0//小图类型
    val viewTypeTextRight: Int = 1//左图右文类型
    val viewTypeThreePics: Int = 2//组图
    val viewTypeBigPic: Int = 3//大图类型
    val viewTypeFullPic: Int = 4//整图类型

    //点击事件
    var listener: OnRecyclerViewClickListener? = null

    /**
     * Builds the inflater once from the given context, and every onCreateViewHolder call reuses
     * it.
     */
    init {
        this.context = context
        this.items = items
        inflater = LayoutInflater.from(context)
    }

    /**
     * Replaces any earlier listener. The click lambdas read this field when a click happens, not
     * when the row is bound, so a listener set after binding still receives clicks.
     */
    fun setOnRecyclerViewClickListener(listener: OnRecyclerViewClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or a non-DatasBean entry skips the mode lookup and falls through to the
        // default type.
        if (items?.get(position) is ArticleListResponseEntity.DatasBean) {
            val mode = (items?.get(position) as ArticleListResponseEntity.DatasBean).art_picmode;
            if(null != mode){
                // Matching is exact and case-sensitive. An unlisted mode string, like a null mode,
                // drops through to the default below.
                when (mode) {
                    "M_PL_TR" -> return viewTypeTextRight
                    "M_TL_PR" -> return viewTypeLeftPic
                    "M_TT_PF" -> return viewTypeFullPic
                    "M_TT_PB3" -> return viewTypeThreePics
                    "M_TT_PBG" -> return viewTypeBigPic
                }
            }
        }
        // RecyclerView's default is 0, the same value as viewTypeLeftPic. So a non-DatasBean entry
        // reaches bindLeftPicItem and fails its cast there. The try in onBindViewHolder absorbs
        // that, and the row keeps whatever its views already held.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The type is recomputed from the item rather than taken from the holder. If the two ever
        // disagree, each bind method's own holder type check skips the holder and leaves it
        // untouched.
        val type = getItemViewType(position)
        // exceptions while binding an item are ignored
        if (type == viewTypeLeftPic) {
            try {
                bindLeftPicItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeTextRight) {
            try {
                bindTextRightItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeThreePics) {
            try {
                bindThreePicItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeBigPic) {
            try {
                bindBigPicItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeFullPic) {
            try {
                bindFullPicItem(holder, position)
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Each branch matches one branch of onBindViewHolder. Inflating with attachToRoot false leaves
     * attaching the view to RecyclerView. Any unknown type number gets the left-picture layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeLeftPic) {
            return LeftPicViewHolder(inflater?.inflate(R.layout.comment_pic_view_left, parent, false))
        } else if (viewType == viewTypeTextRight) {
            return TextRightViewHolder(inflater?.inflate(R.layout.comment_text_view_right, parent, false))
        } else if (viewType == viewTypeThreePics) {
            return ThreePicViewHolder(inflater?.inflate(R.layout.comment_pic_view_three, parent, false))
        } else if (viewType == viewTypeBigPic) {
            return TitleHolderLinearB(inflater?.inflate(R.layout.comment_pic_view_big, parent, false))
        } else if (viewType == viewTypeFullPic) {
            return TitleHolderLinear(inflater?.inflate(R.layout.comment_view_full, parent, false))
        }
        return LeftPicViewHolder(inflater?.inflate(R.layout.comment_pic_view_left, parent, false))
    }

    //小图
    fun bindLeftPicItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast throws for a null list or a non-DatasBean entry. The caller's try swallows it,
        // so nothing in the row is updated.
        val articleListEntity = items?.get(position) as ArticleListResponseEntity.DatasBean
        // Null text fields become empty strings. The price check below relies on this to tell a
        // missing part from a present one.
        val title = articleListEntity.art_title ?: ""
        val typeName = articleListEntity.art_typename ?: ""
        val visits = articleListEntity.vistts ?: ""
        val desc = articleListEntity.read_desc ?: ""
        val price = articleListEntity.read_price ?: ""
        val unit = articleListEntity.read_unit ?: ""
        val isGold = articleListEntity.bold
        val isAd: Int //1-显示，0-隐藏
        // art_ad is parsed before any view is touched; a non-numeric value counts as 0. Only the
        // value 1 shows the ad icon; 0, 2 or -1 hide it.
        isAd = if (articleListEntity.art_ad != null)
            articleListEntity.art_ad.toIntOrNull() ?: 0
        else
            0
        // Any positive allcomment count shows the comment marker; zero or a negative count hides
        // it.
        val isComment = articleListEntity.allcomment

        // A null holder, or a holder of another class, leaves the row unchanged even though the
        // entry's fields were already read.
        if (holder != null) {
            if (holder is LeftPicViewHolder) {
                holder.title?.setText(title)
                holder.typeName?.setText(typeName)//类型

                // With an empty visit count, the view shows only the suffix.
                holder.visits?.setText(visits + "阅读")//浏览数

                // The price line appears only when desc, price and unit are all non-empty.
                // Otherwise it is blanked, so a recycled row loses the previous entry's price.
                if (desc != "" && price != "" && unit != "") {
                    val str: String
                    // Only bold == 1 wraps the price in a bold tag; the colours are the same
                    // either way. Example: desc "from ", price "12" and unit "/mo" render as "from
                    // 12/mo", with "12" in the second colour.
                    if (isGold == 1) {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<b><font color='#FF0000'>" + price + "</font></b>" + "<font color='#EC472D'>" + unit + "</font>"
                    } else {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<font color='#FF0000'>" + price + "</font>" + "<font color='#EC472D'>" + unit + "</font>"
                    }
                    holder.price?.setText(Html.fromHtml(str))
                } else {
                    holder.price?.setText("")
                }

                if (isComment > 0) {
                    //1-显示，0-隐藏
                    holder.comment?.visibility = View.VISIBLE
                } else {
                    holder.comment?.visibility = View.GONE
                }

                if (isAd == 1) {
                    holder.adIcon?.visibility = View.VISIBLE
                } else {
                    holder.adIcon?.visibility = View.GONE
                }

                // Read entries get a different title colour from unread ones. Both branches set a
                // colour, so a recycled row never keeps the previous entry's colour.
                if (articleListEntity.isReadOver) {
                    //标题文字颜色
                    holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
                } else {
                    holder.title?.setTextColor(Color.parseColor("#272727"))
                }

                // Cleared first, so a recycled row shows no earlier picture when there is none.
                Glide.with(context!!).clear(holder.thumbnail)
                // Only the first picture is loaded. Prefixing it with "" passes Glide the
                // element's string form.
                if (articleListEntity.art_pic != null) {
                    val pic = articleListEntity.art_pic
                    if (pic.isNotEmpty()) {
                        Glide.with(context!!).asBitmap().load("" + articleListEntity.art_pic[0]).into(holder.thumbnail)
                    }
                }
                //点击事件
                if (holder.container != null) {
                    // The lambda captures the position of this bind. setOnClickListener replaces
                    // the handler left by the row's previous entry. While listener is null, clicks
                    // do nothing.
                    holder.container!!.setOnClickListener { if (listener != null) listener!!.onRecyclerViewClick(it, position) }
                }
            }

        }
    }

    //左图右文
    fun bindTextRightItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Uses the same reading and view rules as bindLeftPicItem, applied to a
        // TextRightViewHolder. Any other holder is left untouched.
        val articleListEntity = items?.get(position) as ArticleListResponseEntity.DatasBean
        val title = articleListEntity.art_title ?: ""
        val typeName = articleListEntity.art_typename ?: ""
        val visits = articleListEntity.vistts ?: ""
        val desc = articleListEntity.read_desc ?: ""
        val price = articleListEntity.read_price ?: ""
        val unit = articleListEntity.read_unit ?: ""
        val isGold = articleListEntity.bold
        val isAd: Int //1-显示，0-隐藏
        // Parsed the same way as in bindLeftPicItem, so only the value 1 shows the ad marker.
        isAd = if (articleListEntity.art_ad != null)
            articleListEntity.art_ad.toIntOrNull() ?: 0
        else
            0
        val isComment = articleListEntity.allcomment

        if (holder != null) {
            if (holder is TextRightViewHolder) {
                holder.title?.setText(title)
                holder.typeName?.setText(typeName)//类型

                holder.visits?.setText(visits + "阅读")//浏览数

                if (desc != "" && price != "" && unit != "") {
                    val str: String
                    if (isGold == 1) {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<b><font color='#FF0000'>" + price + "</font></b>" + "<font color='#EC472D'>" + unit + "</font>"
                    } else {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<font color='#FF0000'>" + price + "</font>" + "<font color='#EC472D'>" + unit + "</font>"
                    }
                    holder.price?.setText(Html.fromHtml(str))
                } else {
                    holder.price?.setText("")
                }

                if (isComment > 0) {
                    //1-显示，0-隐藏
                    holder.comment?.visibility = View.VISIBLE
                } else {
                    holder.comment?.visibility = View.GONE
                }
                if (isAd == 1) {
                    holder.adIcon?.visibility = View.VISIBLE
                } else {
                    holder.adIcon?.visibility = View.GONE
                }

                // Both colours are set here as well, so recycled rows match the current entry's
                // read state.
                if (articleListEntity.isReadOver) {
                    //标题文字颜色
                    holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
                } else {
                    holder.title?.setTextColor(Color.parseColor("#272727"))
                }

                // Cleared before loading, so an entry without pictures shows no picture left over
                // from a recycled row.
                Glide.with(context!!).clear(holder.thumbnail)
                if (articleListEntity.art_pic != null) {
                    val pic = articleListEntity.art_pic
                    if (pic.isNotEmpty()) {
                        Glide.with(context!!).asBitmap().load("" + articleListEntity.art_pic[0]).into(holder.thumbnail)
                    }
                }

                //点击事件
                if (holder.container != null) {
                    // Reports the position this row was bound at, not wherever the entry sits
                    // later.
                    holder.container!!.setOnClickListener { if (listener != null) listener!!.onRecyclerViewClick(it, position) }
                }
            }
        }
    }

    //三图
    fun bindThreePicItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Works like bindLeftPicItem, but fills up to three picture views instead of one
        // thumbnail.
        val articleListEntity = items?.get(position) as ArticleListResponseEntity.DatasBean
        val title = articleListEntity.art_title ?: ""
        val typeName = articleListEntity.art_typename ?: ""
        val visits = articleListEntity.vistts ?: ""
        val desc = articleListEntity.read_desc ?: ""
        val price = articleListEntity.read_price ?: ""
        val unit = articleListEntity.read_unit ?: ""
        val isGold = articleListEntity.bold
        val isAd: Int //1-显示，0-隐藏
        isAd = if (articleListEntity.art_ad != null)
            articleListEntity.art_ad.toIntOrNull() ?: 0
        else
            0
        val isComment = articleListEntity.allcomment

        if (holder != null) {
            if (holder is ThreePicViewHolder) {
                holder.title?.setText(title)
                holder.typeName?.setText(typeName)//类型

                holder.visits?.setText(visits + "阅读")//浏览数

                if (desc != "" && price != "" && unit != "") {
                    val str: String
                    if (isGold == 1) {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<b><font color='#FF0000'>" + price + "</font></b>" + "<font color='#EC472D'>" + unit + "</font>"
                    } else {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<font color='#FF0000'>" + price + "</font>" + "<font color='#EC472D'>" + unit + "</font>"
                    }
                    holder.price?.setText(Html.fromHtml(str))
                } else {
                    holder.price?.setText("")
                }

                if (isComment > 0) {
                    //1-显示，0-隐藏
                    holder.comment?.visibility = View.VISIBLE
                } else {
                    holder.comment?.visibility = View.GONE
                }
                if (isAd == 1) {
                    holder.adIcon?.visibility = View.VISIBLE
                } else {
                    holder.adIcon?.visibility = View.GONE
                }

                if (articleListEntity.isReadOver) {
                    //标题文字颜色
                    holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
                } else {
                    holder.title?.setTextColor(Color.parseColor("#272727"))
                }

                val pic = articleListEntity.art_pic
                // All three are cleared first, so slots this item leaves empty show no earlier
                // pictures.
                Glide.with(context!!).clear(holder.picture1)
                Glide.with(context!!).clear(holder.picture2)
                Glide.with(context!!).clear(holder.picture3)

                // A null or empty picture list leaves all three slots cleared.
                if (articleListEntity.art_pic != null) {
                    if (pic.isNotEmpty()) {
                        // One URL fills picture1, and two fill picture1 and picture2. Three or
                        // more fill all three slots and ignore the rest; for example, five URLs
                        // load pic[0], pic[1] and pic[2]. Slots that stay unfilled remain cleared
                        // from above.
                        when (pic.size) {
                            1 -> Glide.with(context!!).asBitmap().load(pic[0]).into(holder.picture1)
                            2 -> {
                                Glide.with(context!!).asBitmap().load(pic[0]).into(holder.picture1)
                                Glide.with(context!!).asBitmap().load(pic[1]).into(holder.picture2)
                            }
                            else -> {
                                Glide.with(context!!).asBitmap().load(pic[0]).into(holder.picture1)
                                Glide.with(context!!).asBitmap().load(pic[1]).into(holder.picture2)
                                Glide.with(context!!).asBitmap().load(pic[2]).into(holder.picture3)
                            }
                        }
                    }
                }

                //点击事件
                if (holder.container != null) {
                    // The position is captured at bind time, the same as in the other bind
                    // methods.
                    holder.container!!.setOnClickListener { if (listener != null) listener!!.onRecyclerViewClick(it, position) }
                }
            }

        }
    }

    //大的大图
    fun bindBigPicItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Binds a TitleHolderLinearB, whose views hold other data than their names suggest: time
        // shows the type name, author the visit count, summary the price line, subtitle the
        // comment marker and icon the ad marker.
        val articleListEntity = items?.get(position) as ArticleListResponseEntity.DatasBean
        val title = articleListEntity.art_title ?: ""
        val typeName = articleListEntity.art_typename ?: ""
        val visits = articleListEntity.vistts ?: ""
        val desc = articleListEntity.read_desc ?: ""
        val price = articleListEntity.read_price ?: ""
        val unit = articleListEntity.read_unit ?: ""
        val isGold = articleListEntity.bold
        val isAd: Int //1-显示，0-隐藏
        // Parsed as in the other bind methods; only 1 makes icon visible.
        isAd = if (articleListEntity.art_ad != null)
            articleListEntity.art_ad.toIntOrNull() ?: 0
        else
            0
        val isComment = articleListEntity.allcomment

        if (holder != null) {
            if (holder is TitleHolderLinearB) {
                holder.title?.setText(title)
                holder.time?.setText(typeName)//类型

                holder.author?.setText(visits + "阅读")//浏览数

                if (desc != "" && price != "" && unit != "") {
                    val str: String
                    if (isGold == 1) {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<b><font color='#FF0000'>" + price + "</font></b>" + "<font color='#EC472D'>" + unit + "</font>"
                    } else {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<font color='#FF0000'>" + price + "</font>" + "<font color='#EC472D'>" + unit + "</font>"
                    }
                    holder.summary?.setText(Html.fromHtml(str))
                } else {
                    holder.summary?.setText("")
                }

                if (isComment > 0) {
                    //1-显示，0-隐藏
                    holder.subtitle?.visibility = View.VISIBLE
                } else {
                    holder.subtitle?.visibility = View.GONE
                }

                if (isAd == 1) {
                    holder.icon?.visibility = View.VISIBLE
                } else {
                    holder.icon?.visibility = View.GONE
                }

                // The title colour follows isReadOver here as well, with both branches setting it.
                if (articleListEntity.isReadOver) {
                    //标题文字颜色
                    holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
                } else {
                    holder.title?.setTextColor(Color.parseColor("#272727"))
                }

                // Cleared first, so an entry with no pictures leaves the thumbnail empty.
                Glide.with(context!!).clear(holder.thumbnail)
                if (articleListEntity.art_pic != null) {
                    val pic = articleListEntity.art_pic
                    if (pic.isNotEmpty()) {
                        Glide.with(context!!).asBitmap().load("" + articleListEntity.art_pic[0]).into(holder.thumbnail)
                    }
                }
                //点击事件
                if (holder.container != null) {
                    // Passes this bind's position to the listener when the container is clicked.
                    holder.container!!.setOnClickListener { if (listener != null) listener!!.onRecyclerViewClick(it, position) }
                }
            }

        }
    }

    //整图
    fun bindFullPicItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Uses the same field-to-view mapping as bindBigPicItem, applied to a TitleHolderLinear.
        val articleListEntity = items?.get(position) as ArticleListResponseEntity.DatasBean
        val title = articleListEntity.art_title ?: ""
        val typeName = articleListEntity.art_typename ?: ""
        val visits = articleListEntity.vistts ?: ""
        val desc = articleListEntity.read_desc ?: ""
        val price = articleListEntity.read_price ?: ""
        val unit = articleListEntity.read_unit ?: ""
        val isGold = articleListEntity.bold
        val isAd: Int //1-显示，0-隐藏
        isAd = if (articleListEntity.art_ad != null)
            articleListEntity.art_ad.toIntOrNull() ?: 0
        else
            0
        val isComment = articleListEntity.allcomment

        if (holder != null) {
            if (holder is TitleHolderLinear) {
                holder.title?.setText(title)
                holder.time?.setText(typeName)//类型

                holder.author?.setText(visits + "阅读")//浏览数

                // The price appears in summary only when all three parts are present; otherwise
                // summary is blanked.
                if (desc != "" && price != "" && unit != "") {
                    val str: String
                    if (isGold == 1) {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<b><font color='#FF0000'>" + price + "</font></b>" + "<font color='#EC472D'>" + unit + "</font>"
                    } else {
                        str = "<font color='#EC472D'>" + desc + "</font>" + "<font color='#FF0000'>" + price + "</font>" + "<font color='#EC472D'>" + unit + "</font>"
                    }
                    holder.summary?.setText(Html.fromHtml(str))
                } else {
                    holder.summary?.setText("")
                }

                if (isComment > 0) {
                    //1-显示，0-隐藏
                    holder.subtitle?.visibility = View.VISIBLE
                } else {
                    holder.subtitle?.visibility = View.GONE
                }

                // As in the other binders, only an art_ad value parsing to 1 shows icon.
                if (isAd == 1) {
                    holder.icon?.visibility = View.VISIBLE
                } else {
                    holder.icon?.visibility = View.GONE
                }
                // Loads the first picture URL, or an empty string when art_pic is null or empty.
                // No clear call comes first here; the new request into the thumbnail replaces the
                // view's previous one.
                Glide.with(context!!).asBitmap().load(articleListEntity.art_pic?.firstOrNull() ?: "").into(holder.thumbnail)
                //点击事件
                if (holder.container != null) {
                    // Same click wiring as the other layouts, carrying the position from this
                    // bind.
                    holder.container!!.setOnClickListener { if (listener != null) listener!!.onRecyclerViewClick(it, position) }
                }
            }
        }
    }
}
