/*
 * Shows one top-level comment on an article together with its paged list of replies, and lets the
 * user reply to it and like it or any reply. The parent comment and article id arrive in the
 * launching intent, and `initView` wires the toolbar, list and load-more footer before
 * `bindCommentOne` fills the header and asks for the first page. `loadCommentTwoList`,
 * `addComment` and `likeComment` each wrap a request bean in `BaseRequest`, serialise it with Gson
 * into a `jdata` form field, and post it with xUtils to `AppUrl.APP_REQUEST_URL` with an operation
 * type. Their callbacks update the shared `commentTwoList`, the `page` counter and the header
 * views. The list is filled by appending pages and by putting the user's own new reply at the
 * front.
 */
package com.renterix.xb.activity.comment

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.bumptech.glide.Glide
import com.liaoinstan.springview.widget.SpringView
import com.renterix.xb.R
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.AddCommentRequest
import com.renterix.xb.net.request.CommentListRequest
import com.renterix.xb.net.request.DianZanCommentRequest
import com.renterix.xb.net.response.ArticalCommentOneResponse
import com.renterix.xb.net.response.ArticalCommentTwoResponse
import com.renterix.xb.net.response.ArticelCollectResponseEntity
import com.renterix.xb.net.response.CommentListTwoResponse
import com.renterix.xb.widget.CircleImageView
import com.renterix.xb.widget.CommentDialog
import java.util.Date
import kotlinx.android.synthetic.main.activity_comment_two.*
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import com.google.gson.Gson
import app.widget.spring.footer.FooterView
import app.comment.adapter.CommentTwoAdapter
import app.listener.OnRecyclerViewClickListener
import app.config.keys.AppConfig
import app.config.keys.AppConstants
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil

/**
 * Handles taps on the toolbar and header, taps on reply rows from the adapter, and footer pulls
 * from SpringView.
 */
class CommentTwoActivity : BaseActivity(), OnRecyclerViewClickListener, SpringView.OnFreshListener {

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.web_art_detail_write -> {
                showReplyDialog(2)
            }

            R.id.reply_comment_one_user_zan_layout -> {
                // Position -1 is passed because `likeComment` only reads the position for level-2
                // likes.
                likeComment("1", -1, commentOne?.cid.toString())
            }

            R.id.tool_bar_back_layout -> {
                finish()
            }
        }
    }

    private val tag = "CommentTwoActivity"
    private lateinit var openId: String
    private var articleId: String? = null
    private var commentOne: ArticalCommentOneResponse.DatasBean.CommentOnesArrBean? = null
    private var commentId: String = "0" // 当前评论的 id （二级评论的 topId）
    /**
     * Name shown in the reply dialog hint as "回复: name"; stays empty when no parent comment was
     * passed.
     */
    private var replyUserName = ""


    /**
     * The first request sends page "1". Load-more raises it before each request.
     */
    private var page = 1

    /**
     * The list handed to the adapter; this activity adds pages and new replies to it and then
     * notifies the adapter.
     */
    private var commentTwoList: MutableList<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean>? = null

    private lateinit var adapter: CommentTwoAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_two)

        initView()

    }

    /**
     * Must run after `setContentView`, because the synthetic view properties it touches look the
     * views up in that layout.
     */
    private fun initView() {
        commentTwoList = ArrayList()
        openId = AppConfig.getOpenid()

        // title
        val header = tool_bar_title
        header.text = "回复"
        tool_bar_back_layout.visibility = View.VISIBLE
        tool_bar_back_layout.setOnClickListener(this)
        web_art_detail_write.setOnClickListener(this)
        reply_comment_one_user_zan_layout.setOnClickListener(this)

        // A missing or wrongly typed extra leaves `commentOne` null, so the header is not bound,
        // no replies are loaded and `commentId` stays "0".
        commentOne = intent?.getSerializableExtra("mBean") as? ArticalCommentOneResponse.DatasBean.CommentOnesArrBean
        articleId = intent?.getStringExtra("articleId")


        adapter = CommentTwoAdapter(this, commentTwoList)
        adapter.setListener(this)
        comment_two_listview.layoutManager = LinearLayoutManager(this)
        comment_two_listview.adapter = adapter

        // Only the bottom is pullable, so the footer drives `onLoadmore` and the empty `onRefresh`
        // never does any work.
        comment_two_springview.setType(SpringView.Type.FOLLOW)
        comment_two_springview.setGive(SpringView.Give.BOTTOM)
        comment_two_springview.setFooter(FooterView(this))
        comment_two_springview.setListener(this)


        if (commentOne != null) {
            bindCommentOne()

        }
    }


    /**
     * 绑定一级评论
     */
    private fun bindCommentOne() {
        replyUserName = commentOne?.uname ?: ""
        commentId = commentOne?.cid.toString()  // 请求的 id 是父评论的 id

        Glide.with(this).asBitmap().load(commentOne?.upic ?: "")
            .into(reply_comment_one_user_header as CircleImageView)

        reply_comment_one_user_nick.text = commentOne?.uname ?: ""
        reply_comment_one_user_content.text = commentOne?.content ?: ""

        // 时间 通过 TextView 显示
        val timeStamp = commentOne?.intime ?: 0L
        // `intime` is in seconds and `Date` takes milliseconds, e.g. 1,500,000,000 s becomes
        // 1,500,000,000,000 ms; a zero or missing time shows "刚刚" instead.
        if (timeStamp != 0L) {
            val date = try {
                Date(timeStamp * 1000)
            } catch (ex: Exception) {
                Date()
            }
            reply_comment_one_user_time.text = AppConfig.formatTime(date)
        } else {
            reply_comment_one_user_time.text = "刚刚"
        }

        // 点赞状态
        if (commentOne?.isCommentUp == 0) {
            // Only `isCommentUp == 0` shows the unliked icon and grey count; any other value,
            // including a missing comment, shows the liked style.
            reply_comment_one_user_zan_img.setImageResource(R.mipmap.zan_no_liked)
            reply_comment_one_user_zan_num.setTextColor(Color.parseColor("#ABABAB"))
        } else {
            reply_comment_one_user_zan_img.setImageResource(R.mipmap.zan_liked)
            reply_comment_one_user_zan_num.setTextColor(Color.parseColor("#EC472D"))
        }

        reply_comment_one_user_zan_num.text = commentOne?.allup.toString()

        // With no network the reply list stays empty until load-more is pulled with a network
        // present, which then asks for page 1.
        if (NetworkUtil.isNetworkAvailable()) {
            // The parent's cid is the `topid` that selects which replies the server returns.
            loadCommentTwoList(commentOne?.cid)
        } else page = 0

    }

    /**
     * Asks for one page of replies to `topId`, with 10 per page and the current `page` value; a
     * null id is sent as 0.
     */
    private fun loadCommentTwoList(topId: Int?) {
        val requestBase = CommentListRequest()
        requestBase.openid = openId
        requestBase.articleid = articleId
        requestBase.page = page.toString()
        requestBase.setPagesize("10")
        requestBase.setTopid(topId ?: 0)
        val baseRequest = BaseRequest(requestBase)

        // jdata 数据
        val mJdata = Gson().toJson(baseRequest)

        // 建立链接，设置参数
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        // set header
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        // When `AppConfig.isVpnUsed2()` reports true, one more fixed header is added; `addComment`
        // and `likeComment` do the same.
        val isVpnOpen = AppConfig.isVpnUsed2()
        if (isVpnOpen)
            params.setHeader("wzreqhk2020", "1")
        // set body
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ZQ_COMMENT_TWO_ALL)
        params.addBodyParameter("jdata", mJdata)

        LogUtil.log(tag, "获取2级评论 url = ${AppUrl.APP_BASE_URL}?opttype=zqCommentTwoAll&jdata=$mJdata")
        // The xUtils callbacks run on the main thread, which lets them touch the views and the
        // adapter directly.
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {

                LogUtil.log(tag, "获取2级评论 result = $result")

                val response = Gson().fromJson(
                        result,
                        ArticalCommentTwoResponse::class.java
                )
                // A non-null but empty `commentTwosArr` still takes this path, so `page` keeps its
                // raised value and the next pull asks for the page after it.
                if (response != null && response.ret == "ok"
                        && response.datas != null && response.datas.commentTwosArr != null) {
                    appendCommentList(response.datas.commentTwosArr)
                    comment_two_springview.onFinishFreshAndLoad()
                    return
                }

                // A failed or empty page is rolled back so the next load-more asks for the same
                // page again, e.g. page 3 fails and becomes 2, and a failed page 1 becomes 0.
                if (page > 1) page-- else page = 0
                comment_two_springview.onFinishFreshAndLoad()
            }

            // A cancelled request changes nothing here; `onFinished` still stops the footer.
            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(tag, "获取2级评论失败 ex = ${ex?.message}")
                if (page > 1) page-- else page = 0
                comment_two_springview.onFinishFreshAndLoad()
            }

            // Runs after success, error or cancel, so the footer's loading state always ends.
            override fun onFinished() {
                comment_two_springview.onFinishFreshAndLoad()
            }
        })


    }

    /**
     * Pages are appended in arrival order, and the whole list is redrawn, not just the new range.
     */
    private fun appendCommentList(list: List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean>) {
        commentTwoList?.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * `level` is not used by this method; the dialog hands it back to `sendComment`, and this
     * screen always opens it with 2.
     */
    private fun showReplyDialog(level: Int) {
        val hint = "回复: $replyUserName"
        val dialog = CommentDialog(level, hint, object : CommentDialog.SendListener {
            override fun sendComment(levelType: Int, mStr: String?) {
                LogUtil.log(tag, "添加${levelType} 级评论，内容为: $mStr")

                // 发表评论
                addComment(levelType, mStr)
            }
        })

        // No dialog is added once the activity is finishing; `commitAllowingStateLoss` lets the
        // commit go through even after state was saved, at the cost of the dialog not being
        // restored.
        if (!isFinishing) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(dialog, "commentDialog")
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * 添加评论
     * levelType 1/2 一级评论，二级评论
     */
    private fun addComment(levelType: Int, content: String?) {
        // Posts new comment text under the current parent, using `commentId` as the `topid`; on a
        // level-2 success, the server's echo of the reply is added to the list.
        val addCommentRequest = AddCommentRequest()
        addCommentRequest.articleid = articleId
        addCommentRequest.content = content
        addCommentRequest.openid = openId
        addCommentRequest.setTopid(commentId)

        val baseRequest = BaseRequest(addCommentRequest)
        val mJdata = Gson().toJson(baseRequest)

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        // set header
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        val isVpnOpen = AppConfig.isVpnUsed2()
        if (isVpnOpen)
            params.setHeader("wzreqhk2020", "1")

        // A level other than 1 or 2 adds no operation type, so the request goes out with only
        // `jdata`.
        if (levelType == 1) {
            // 一级评论
            params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ADD_ZQ_COMMENT_ONE)
        } else if (levelType == 2) {
            // 二级评论
            params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ADD_ZQ_COMMENT_TWO)
        }
        params.addBodyParameter("jdata", mJdata)

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(tag, "添加 $levelType 级评论 result = $result")
                // Level-1 results are only logged; only level-2 replies belong in this screen's
                // list.
                if (levelType == 2)
                    addTopCommentFromJson(result)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(tag, "添加 $levelType 级评论失败 ex = ${ex?.message}")
            }

            override fun onFinished() {
            }
        })

    }

    /**
     * Parses the server's reply to a new level-2 comment and shows it at the top of the list
     * without reloading any page.
     */
    private fun addTopCommentFromJson(json: String?) {
        val response = Gson().fromJson(
                json,
                CommentListTwoResponse::class.java
        )
        if (response?.ret == "ok") {
            val mData = response.datas
            if (mData?.commentTwo != null) {
                // Copies the returned reply into the list's bean type, turning a null name or
                // picture into an empty string. It is inserted at index 0, so it shows first, and
                // every existing row moves down by one.
                val bean = ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean()
                val commentTwo = response.datas.commentTwo
                // 设置 bean
                bean.uname = commentTwo.uname ?: ""
                bean.upic = commentTwo.upic ?: ""
                bean.isCommentUp = commentTwo.isCommentUp
                bean.intime = commentTwo.intime
                bean.content = commentTwo.content
                bean.cid = commentTwo.cid
                bean.allup = commentTwo.allup
                // 添加 bean
                commentTwoList?.add(0, bean)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /*
    * 点赞评论
    * */
    private fun likeComment(type: String, position: Int, commentId: String) {
        // type 1，一级评论点赞，2，二级评论点赞
        val likeRequest = DianZanCommentRequest()
        // `commentlevel` tells the server whether `commentid` is the parent comment ("1") or a
        // reply ("2").
        likeRequest.articleid = articleId
        likeRequest.openid = openId
        likeRequest.commentid = commentId // 点赞的 id
        likeRequest.commentlevel = type // 点赞评论的级别（1:一级评论 2:二级评论）
        val baseRequest = BaseRequest(likeRequest)

        // jdata 数据
        val jdata = Gson().toJson(baseRequest)

        // 建立链接，设置参数
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        // set header
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        val isVpnOpen = AppConfig.isVpnUsed2()
        if (isVpnOpen)
            params.setHeader("wzreqhk2020", "1")
        // set body
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ZQ_COMMENT_PRAISE)
        params.addBodyParameter("jdata", jdata)


        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(tag, "点赞评论 result = $result")
                val response = Gson().fromJson(
                        result,
                        ArticelCollectResponseEntity::class.java
                )
                if (response != null) {
                    if (response.ret == "ok") {
                        // Success needs both `ret == "ok"` and an empty `return_msg`; a non-empty
                        // message is shown as a toast and the views stay unchanged.
                        if (response.return_msg == "") {

                            if (type == "1") {
                                // 一级评论点赞成功
                                reply_comment_one_user_zan_img.setImageResource(R.mipmap.zan_liked)
                                reply_comment_one_user_zan_num.setTextColor(Color.parseColor("#EC472D"))
                                // The label is worked out from the stored count, which is not
                                // written back, e.g. `allup` 5 shows "6", and the parent's icon
                                // turns to liked.
                                reply_comment_one_user_zan_num.text = ((commentOne?.allup ?: 0) + 1).toString()

                            } else if (type == "2") {
                                // 二级评论点赞成功
                                if ((commentTwoList?.size ?: 0) > position) {
                                    // The bounds check skips stale positions, e.g. with 3 replies
                                    // position 3 is ignored. Otherwise the reply is marked liked,
                                    // its count is raised by one, and only that row is redrawn.
                                    commentTwoList?.get(position)?.isCommentUp = 1
                                    val zanNum = (commentTwoList?.get(position)?.allup ?: 0) + 1
                                    commentTwoList?.get(position)?.allup = zanNum
                                    adapter.notifyItemChanged(position)
                                }

                            }


                        } else
                            DeviceUtils.showToastMessage(response.return_msg)
                    } else
                        DeviceUtils.showToastMessage("点赞失败 ex=${response.return_msg}")
                }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(tag, "点赞失败 ex = ${ex?.message}")
            }

            override fun onFinished() {
            }
        })
    }


    /**
     * Nothing to do, because the view is set to pull only from the bottom.
     */
    override fun onRefresh() {

    }

    /**
     * With no network, `page` is left as it is and no request is made; with a network, the next
     * page is asked for, e.g. 1 becomes 2, or a rolled-back 0 becomes 1.
     */
    override fun onLoadmore() {
        if (NetworkUtil.isNetworkAvailable()) {
            page ++
            loadCommentTwoList(commentOne?.cid)
        }

    }

    /**
     * A tap on a reply row likes that reply as level 2, passing its list position so that the
     * success path can update the row in place.
     */
    override fun onRecyclerViewClick(view: View?, position: Int) {
        val bean = commentTwoList?.get(position)
        likeComment("2", position, bean?.cid.toString())
    }
}
