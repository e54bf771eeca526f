/*
 * Fans every MessageListener callback out to the listeners registered through addListener.
 * Listeners are held only through weak references, so registering one does not keep it alive, and
 * a collected listener is skipped. Each notify method wraps its loop in a Runnable handed to
 * TaskExecutor, so delivery comes after the call returns. The loop walks the list as it stands
 * when the Runnable runs, calling listeners in the order they were added.
 */
package app.listener

import app.util.TaskExecutor
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 监听器分发类
 * 管理监听器列表，并把每个回调转发给仍然存活的监听器
 */
class ListenerBroadcaster : MessageListener {

    /**
     * 监听器列表
     * 通过懒加载方式初始化弱引用列表
     */
    private val mWeakReferenceList by lazy { CopyOnWriteArrayList<WeakReference<MessageListener>>() }

    /**
     * The message, null included, is passed unchanged to each listener, and every notify method
     * below repeats this execute-then-loop pattern.
     */
    override fun notifyWarning(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            // The for-loop iterates a copy-on-write snapshot, so addListener or removeListener
            // calls from another thread or from inside a listener do not disturb this pass.
            for (weakReference in mWeakReferenceList) {
                // get() returns null once the listener has been collected, and the ?. skips it,
                // but its empty WeakReference stays in the list until clearListeners.
                weakReference.get()?.notifyWarning(message)
            }
        })
    }

    /**
     * 清空所有监听器
     */
    fun clearListeners() {
        // Removes every entry, including references whose listeners were already collected.
        mWeakReferenceList.clear()
    }

    override fun notifyError(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyError(message)
            }
        })

    }

    override fun notifyInfo(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyInfo(message)
            }
        })

    }

    override fun notifyDebug(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyDebug(message)
            }
        })

    }

    override fun notifyVerbose(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyVerbose(message)
            }
        })

    }

    /**
     * 添加监听器
     * 使用弱引用保存监听器
     */
    fun addListener(listener: MessageListener) {
        val weakReference = WeakReference(listener)
        // There is no duplicate check, so adding the same listener twice makes it receive each
        // callback twice.
        mWeakReferenceList.add(weakReference)
    }

    /**
     * 删除对象内的监听器
     */
    fun removeListener(listener: MessageListener) {
        // CopyOnWriteArrayList 的迭代器遍历的是快照，遍历时删除元素是安全的
        val iterator = mWeakReferenceList.iterator()
        while (iterator.hasNext()) {
            val weakReference = iterator.next()
            // Matches by identity (===), not equals, and removes every entry that points at the
            // listener, so a listener added twice is fully removed in one call.
            if (weakReference != null && weakReference.get() === listener) {
                // remove looks up the WeakReference object itself, and WeakReference does not
                // override equals, so only this exact entry is dropped.
                mWeakReferenceList.remove(weakReference)
            }
        }
    }


    override fun notifyToggled(toggleStatus: Boolean) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyToggled(toggleStatus)
            }
        })

    }

    /**
     * All three arguments are captured at call time and forwarded unchanged to each listener.
     */
    override fun notifyProgress(code: Int, blockId: String?, isVoiceRoom: Boolean) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyProgress(code, blockId, isVoiceRoom)
            }
        })

    }

    override fun notifyText(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyText(message)
            }
        })

    }

    override fun notifyTextWithFlag(message: String?, flag: Boolean) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyTextWithFlag(message, flag)
            }
        })

    }

    override fun notifyCode(code: Int) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyCode(code)
            }
        })

    }

    override fun notifyAlert(message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyAlert(message)
            }
        })

    }

    override fun notifyRefresh() {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyRefresh()
            }
        })

    }


    override fun notifyAlertWithFlag(message: String?, flag: Boolean) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyAlertWithFlag(message, flag)
            }
        })

    }

    override fun notifyFlagChanged(flag: Boolean) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyFlagChanged(flag)
            }
        })

    }

    /**
     * This method is not part of MessageListener. It routes through notifyCallbackWithDetail with
     * an empty message and code 0, so listeners receive those values on that callback.
     */
    fun notifyCallback(callbackType: MessageListener.CallbackType) {
        notifyCallbackWithDetail(callbackType, "", 0)
    }

    override fun notifyCallbackWithDetail(callbackType: MessageListener.CallbackType, message: String?, code: Int) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyCallbackWithDetail(callbackType, message, code)
            }
        })
    }

    override fun notifyFlagSwitched(flag: Boolean) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyFlagSwitched(flag)
            }
        })
    }

    /**
     * Calls each listener's notifyCallbackOnly directly, whereas notifyCallback above reaches
     * listeners through notifyCallbackWithDetail.
     */
    override fun notifyCallbackOnly(callbackType: MessageListener.CallbackType) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyCallbackOnly(callbackType)
            }
        })
    }

    override fun notifyIndex(index: Int) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyIndex(index)
            }
        })
    }

    /**
     * Arguments reach listeners in the same order they are received: code, flag, message.
     */
    override fun notifyMixed(code: Int, flag: Boolean, message: String?) {
        TaskExecutor.getInstance().execute(Runnable {
            for (weakReference in mWeakReferenceList) {
                weakReference.get()?.notifyMixed(code, flag, message)
            }
        })
    }
}
