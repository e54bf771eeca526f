/*
 * Loads the preset message list and deletes single entries through AccostMessageModel, handing
 * each result or ApiError straight to the view. The model is built lazily from the view's
 * lifecycleProvider on first use, so with a null view it stays null and both calls do nothing.
 */
package app.chat.presenter

import app.core.base.mvp.presenter.BasePresenter
import app.core.common.net.callback.RequestCallback2
import app.core.common.net.error.ApiError
import app.core.main.chat.bean.AccostMessage
import app.core.main.chat.model.AccostMessageModel
import app.core.main.chat.view.AccostMessageView

/**
 *  description ：预设消息 MVP.Presenter
 *
 */
class AccostMessagePresenter(private val mView: AccostMessageView?) : BasePresenter(mView) {

    private val mModel: AccostMessageModel? by lazy { mView?.let { AccostMessageModel(it.lifecycleProvider) } }

    fun getAccostMessageList() {
        mModel?.getAccostMessageList(object : RequestCallback2<AccostMessage>() {
            override fun onSuccess(data: AccostMessage?) {
                super.onSuccess(data)
                mView?.showAccostMessageList(data)
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                mView?.showError(error)
            }
        })
    }

    /**
     * The id goes to the model unchanged, and the view receives the raw string reply or the
     * ApiError, which may be null.
     */
    fun deleteAccostMessageItem(id: Int) {
        mModel?.deleteAccostMessage(id, object : RequestCallback2<String>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                mView?.onDeleteSuccess(data)
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                mView?.onDeleteError(error)
            }
        })
    }
}
