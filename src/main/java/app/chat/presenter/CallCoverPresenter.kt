/*
 * Manages call cover videos: it fetches the cover list and pads it with blank slots up to the
 * allowed upload count, deletes covers, and uploads a new video and then its frame image before
 * saving the cover on the server. Uploads run through MediaUploader with nested listeners:
 * CoverUploadListener takes the video result and starts the frame upload, and FrameUploadListener
 * writes the URLs into the CallCover and calls updateCoverVideo. isUploading is set when
 * uploadVideo starts and cleared on each end of that chain, and coverWrapper keeps the last
 * fetched list for callers to read.
 */
package app.chat.presenter

import app.core.base.mvp.presenter.BasePresenter
import app.core.common.net.callback.RequestCallback2
import app.core.common.net.error.ApiError
import app.core.main.upload.MediaUploader
import app.core.main.upload.UploadListener
import app.core.main.upload.UploadResult
import app.core.main.chat.model.CallCoverModel
import app.core.main.chat.view.CallCoverView
import cn.honey.chat.R
import cn.lannenia.maybe.bean.CallCover
import cn.lannenia.maybe.bean.CallCoverUpdateWrapper
import cn.lannenia.maybe.bean.ChatCallCoverWrapper
import cn.lannenia.maybe.bean.MediaBean

class CallCoverPresenter(val mView: CallCoverView) : BasePresenter(mView) {
    private val mModel: CallCoverModel by lazy { CallCoverModel(mView.lifecycleProvider) }
    /** 封面逻辑部分 */
    var coverWrapper: ChatCallCoverWrapper? = null
        private set
    /** 是否在上传中 */
    var isUploading: Boolean = false
        private set

    fun updateCoverVideo(bean: CallCover) {
        mModel.updateCover(bean, object : RequestCallback2<CallCoverUpdateWrapper>() {
            override fun onSuccess(data: CallCoverUpdateWrapper?) {
                super.onSuccess(data)
                // Only a response with meeting_cover is a success; without it the failure toast
                // shows alone.
                if (data?.meeting_cover != null) {
                    mView.showToast("上传成功")
                    mView.showCover(data.meeting_cover)
                } else {
                    mView.showToast("网络连接失败，请重试")

                }


            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                // Falls back to the fixed text only when the error or its message is null; an
                // empty message is shown as it is.
                val msg = error?.message ?: "网络连接失败，请重试"
                mView.showToast(msg)
            }
        })
    }

    fun deleteCover(id: Long, position: Int) {
        mModel.deleteCover(id, object : RequestCallback2<String>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                // The view gets the list position and server id passed in by the caller; on
                // failure nothing is removed, only a toast is shown.
                mView.removeCover(position, id)
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                // A null or empty message falls back to the net_error string resource.
                if (error?.message.isNullOrEmpty()) {
                    mView.showToastRes(R.string.net_error)
                } else {
                    mView.showToast(error?.message)
                }
            }
        })
    }

    fun getCoverList() {
        mModel.getCoverList(object : RequestCallback2<ChatCallCoverWrapper>() {
            override fun onSuccess(data: ChatCallCoverWrapper?) {
                super.onSuccess(data)
                if (data != null) {
                    coverWrapper = data

                    coverWrapper?.apply {
                        // Example: with upload_max_num 3 and no covers, three blank CallCover
                        // slots are created; with one cover already present, the else branch adds
                        // two.
                        if (cover_list.isNullOrEmpty()) {
                            if ((upload_max_num ?: 0) > 0) {
                                cover_list = mutableListOf()
                                for (i in 0 until data.upload_max_num!!) {
                                    cover_list?.add(CallCover("", "", "", "", 0, ""))
                                }
                            } else {
                                // With no covers and no positive limit an error is shown, yet
                                // showCoverList below still receives the data.
                                mView.showToastRes(R.string.net_error)
                                mView.finishLoading()
                            }
                        } else {

                            var count = cover_list?.size ?: 0
                            // If the list already holds upload_max_num items or more, nothing is
                            // added or trimmed.
                            if ((upload_max_num ?: 0) > count) {
                                for (i in count until (upload_max_num ?: 0)) {
                                    cover_list?.add(CallCover("", "", "", "", 0, ""))
                                }
                            }
                        }
                    }

                    mView.showCoverList(data)
                } else {
                    mView.showToastRes(R.string.net_error)
                    mView.finishLoading()
                }

            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                if (error?.message.isNullOrEmpty()) {
                    mView.showToastRes(R.string.net_error)
                } else {
                    mView.showToast(error?.message)
                }
                mView.finishLoading()
            }
        })
    }

    fun uploadVideo(callCover: CallCover, videoFilePath: String, frameUrl: String?) {
        // The loading state and flag set here are undone only by the listener branches below.
        mView.showLoading()
        isUploading = true
        val info = MediaBean()
        info.resource_type = MediaBean.RESOURCE_TYPE_VIDEO
        info.url = videoFilePath
        info.frame_url = frameUrl
        // When isVideo is true the local video file is uploaded first; otherwise the frame path is
        // used.
        val path = if (info.isVideo()) info.url else info.frame_url
        MediaUploader.upload(mView.uploadContext, path, CoverUploadListener(info, callCover))
    }

    private inner class CoverUploadListener(private val bean: MediaBean, private val cover: CallCover) : UploadListener {
        override fun onSuccess(result: UploadResult?) {
            val coverUrl = result?.url
            if (!coverUrl.isNullOrEmpty()) {
                // For a video, the uploaded URL replaces the local path in bean.url before the
                // frame upload starts, and loading stays shown until FrameUploadListener ends.
                if (bean.isVideo()) {
                    bean.url = coverUrl
                    MediaUploader.upload(mView.uploadContext, bean.frame_url, FrameUploadListener())
                } else {
                    cover.url = bean.url
                    updateCoverVideo(cover)

                    mView.hideLoading()
                    isUploading = false
                }
            } else {
                mView.showToast("上传失败，请重新选择")
                mView.hideLoading()
                isUploading = false

            }
        }

        override fun onFailure(e: Exception) {
            mView.showToast("上传失败，请重新选择")
            isUploading = false
            mView.hideLoading()

        }

        private inner class FrameUploadListener : UploadListener {
            override fun onSuccess(result: UploadResult?) {
                val frameUrl = result?.url
                if (!frameUrl.isNullOrEmpty()) {
                    bean.frame_url = frameUrl
                    cover.frame_url = bean.frame_url
                }
                // The cover is saved with the video URL even when the frame upload returned no
                // URL, and frame_url then keeps whatever value it held before.
                cover.url = bean.url
                updateCoverVideo(cover)

                // Loading is hidden right after the save request is sent, not after its response.
                mView.hideLoading()
                isUploading = false
            }

            /**
             * A failed frame upload still saves the cover with the uploaded video URL and leaves
             * frame_url unchanged.
             */
            override fun onFailure(e: Exception) {
                cover.url = bean.url
                updateCoverVideo(cover)
                mView.hideLoading()
                isUploading = false
            }
        }
    }
}
