/*
 * Manages watch dials over SJUniWatch: it lists them, reads and sets the current dial, deletes
 * one, and cuts a thumbnail out of a dial file. Each request stores its Rx emitter in a field and
 * sends a payload under a dial URN. handleDeleteResult, handleCurrentDialNode, handleDialsNode or
 * the list observer then completes it when node data arrives, and notifyTimeout ends any emitter
 * still pending. getDialList runs getCurrentDial and then fetchDials, and marks the list entry
 * whose id matches the current dial. The fetchingCurrent and fetchingList flags let
 * handleCurrentDialNode tell a requested reply from an unprompted change.
 */
package app.watch

import app.listener.ChunkedSyncListener
import app.listener.HasNextAware
import com.base.sdk.entity.apps.WmDial
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.app.AbAppDial
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.SJWmApps
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.uparser.model.JpgInfo
import com.dornerex.sdk.utils.BtUtils
import com.dornerex.sdk.utils.UParseUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DialManager constructor(val sjUniWatch: SJUniWatch) : AbAppDial(),
    ChunkedSyncListener, HasNextAware {
    private val tag = "AppDial"
    /**
     * PublishSubject keeps no replay, so subscribers see only current-dial changes pushed after
     * they subscribe.
     */
    private val dialCurrSubject = PublishSubject.create<WmDial>()
    /**
     * Set by getCurrentDial and cleared when handleCurrentDialNode gets a binary reply. While it
     * is false, such a reply is pushed to dialCurrSubject as a change.
     */
    private var fetchingCurrent = false
    private var fetchingList = false
    /**
     * Each emitter field holds only the latest call of its kind, so a second overlapping request
     * replaces the first one's emitter.
     */
    var dialListEmitter: ObservableEmitter<List<WmDial>>? = null
    var deleteEmitter: SingleEmitter<Boolean>? = null
    private var currentDialEmitter: SingleEmitter<WmDial>? = null
    var setDialEmitter: SingleEmitter<Boolean>? = null

    var dialsEmitter: SingleEmitter<List<WmDial>>? = null

    /**
     * A read request is the URN with an empty body.
     */
    fun buildDialListCmd(): PayloadPackage {
        val payloadPackage = PayloadPackage()
        val urn = SJWmApps.URN_DIAL_LIST
        payloadPackage.putData(urn, ByteArray(0))
        return payloadPackage
    }

    override fun deleteDial(dialItem: WmDial): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            deleteEmitter = emitter
            val deleteDialPackage = buildDeleteDialPackage(dialItem.id)
            sjUniWatch.sendExecuteNodeCmdList(deleteDialPackage)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * For a binary reply, a first byte of 0 means deleted and any other value gives false. A
     * non-binary reply also gives false.
     */
    fun handleDeleteResult(nodeData: NodeData) {
        if (nodeData.dataFmt == DataFormat.FMT_BIN) {
            deleteEmitter?.let {
                it.onSuccess(nodeData.data[0] == 0.toByte())
                sjUniWatch.wmLog.logE(tag, "delete dial success:${nodeData.data[0] == 0.toByte()}")
            }
        } else {
            deleteEmitter?.onSuccess(false)
            sjUniWatch.wmLog.logE(tag, "delete dial fail")
        }
    }

    override fun getCurrentDial(): Single<WmDial> {
        // The flag is set when the Single is built, not when it is subscribed.
        fetchingCurrent = true
        return Single.create<WmDial> { emitter ->
            currentDialEmitter = emitter
            val request = buildReadNodeCmd()
            sjUniWatch.sendReadNodeCmdList(request)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun requestDialList() {
        // Messages left from a previous listing are dropped, so only this request's messages are
        // parsed in onComplete.
        pendingMsgs.clear()
        sjUniWatch.sendReadSubPkObserveNode(this@DialManager, buildDialListCmd())
            .subscribe(object : Observer<MsgBean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: MsgBean) {
                    pendingMsgs.add(t)
                }

                override fun onError(e: Throwable) {
                    dialsEmitter?.onError(e)
                }

                override fun onComplete() {
                    try {
                        if (pendingMsgs.isNotEmpty()) {
                            var parseBuffer = ByteBuffer.allocate(200 * 4).order(
                                ByteOrder.LITTLE_ENDIAN
                            )
                            for (message in pendingMsgs) {
                                // Node messages with divideType 0 or 1 carry the dial table in
                                // itemList. A binary item is parsed; any other format answers with
                                // the current contents of dials.
                                if (message.isNodeMsg && (message.divideType == 0 || message.divideType == 1)) {
                                    message.payloadPackage?.let {
                                        for (nodeData in it.itemList) {
                                            if (nodeData.dataFmt == DataFormat.FMT_BIN) {
                                                val byteBuffer = ByteBuffer.wrap(nodeData.data)
                                                dialsEmitter?.onSuccess(parseDials(byteBuffer))
                                            } else {
                                                dialsEmitter?.onSuccess(dials)
                                            }
                                        }
                                    }
                                } else {
                                    parseBuffer.put(message.payload)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dialsEmitter?.onSuccess(dials)
                    }
                }
            })
    }

    fun fetchDials(): Single<List<WmDial>> {
        return Single.create<List<WmDial>> { emitter ->
            dialsEmitter = emitter
            requestDialList()
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * dials is cleared on each subscription because parseDials only appends to it.
     */
    override fun getDialList(): Observable<List<WmDial>> {
        fetchingList = true
        return Observable.create<List<WmDial>> { emitter ->
            dialListEmitter = emitter
            dials.clear()
            // concatArray subscribes to the second Single only after the first succeeds, so
            // currentDial is already set when the list item arrives. The loop then reads the dials
            // field, not the emitted item.
            Single.concatArray(getCurrentDial(), fetchDials())
                .subscribe({ item ->
                    when (item) {
                        is WmDial -> {
                            currentDial = item
                        }
                        is List<*> -> {
                            for (dial in dials) {
                                // The comparison ignores case because parseDials lowercases hex
                                // ids while the current id is raw text. For example, "AB01" still
                                // matches "ab01".
                                dial.setCurr(dial.id.equals(currentDial?.id, true))
                            }
                            dialListEmitter?.onNext(dials)
                            dialListEmitter?.onComplete()
                        }
                    }
                }, {
                    it?.printStackTrace()
                    dialListEmitter?.onError(it)
                })
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun observerCurrentDial(): Observable<WmDial> {
        return dialCurrSubject.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the resource info bytes followed by the JPEG bytes in one array, or null if parsing
     * fails or throws.
     */
    override fun parseDialThumpJpg(dialPath: String): ByteArray? {
        try {
            val jpgInfo = JpgInfo()
            // A dial file the parser finds no JPEG in (a nonzero result, or either part empty) has
            // no thumbnail: null.
            if (0 != UParseUtil.getInstance().getJpgFromDial(dialPath, jpgInfo) || jpgInfo.resouceInfo.isEmpty() || jpgInfo.jpgdata.isEmpty()) {
                return null
            }
            // For example, 12 bytes of info plus 3000 bytes of JPEG give a 3012-byte array with
            // the info first.
            val byteBuffer = ByteBuffer.allocate(jpgInfo.resouceInfo.size + jpgInfo.jpgdata.size)
            byteBuffer.put(jpgInfo.resouceInfo)
            byteBuffer.put(jpgInfo.jpgdata)
            return byteBuffer.array()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun setDial(dialItem: WmDial): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            setDialEmitter = emitter
            // This writes to the same URN that getCurrentDial reads; the result comes back through
            // completeSetDial.
            sjUniWatch.sendWriteNodeCmdList(buildSetDialPackage(dialItem.id))
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun emitCurrentDialName(nodeData: NodeData) {
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val id = String(nodeData.data)
        val currentDial = WmDial(id, 0, true)
        dialCurrSubject.onNext(currentDial)
    }

    fun handleDialsNode(nodeData: NodeData) {
        if (nodeData.dataFmt == DataFormat.FMT_BIN) {
            val byteBuffer = ByteBuffer.wrap(nodeData.data)
            dialsEmitter?.onSuccess(parseDials(byteBuffer))
        } else {
            dialsEmitter?.onSuccess(dials)
        }
    }

    /**
     * A timeout fails pending list, delete and current-dial requests with WmTimeOutException but
     * resolves a pending setDial with false. Disposed emitters are skipped.
     */
    override fun notifyTimeout() {
        if (null != dialListEmitter && !dialListEmitter!!.isDisposed) {
            dialListEmitter!!.onError(WmTimeOutException("time out exception"))
        }
        if (null != deleteEmitter && !deleteEmitter!!.isDisposed) {
            deleteEmitter!!.onError(WmTimeOutException("time out exception"))
        }
        if (null != currentDialEmitter && !currentDialEmitter!!.isDisposed) {
            currentDialEmitter!!.onError(WmTimeOutException("time out exception"))
        }
        if (null != setDialEmitter && !setDialEmitter!!.isDisposed) {
            setDialEmitter!!.onSuccess(false)
        }
    }

    fun completeSetDial(result: Boolean) {
        setDialEmitter?.onSuccess(result)
    }

    fun buildReadNodeCmd(): PayloadPackage {
        val readNodeCmdList = PayloadPackage()
        val urn = SJWmApps.URN_DIAL_CURRENT
        readNodeCmdList.putData(urn, ByteArray(0))
        return readNodeCmdList
    }

    fun buildDeleteDialPackage(dialId: String): PayloadPackage {
        val payloadPackage = PayloadPackage()
        // The body is the id's UTF-8 bytes with no length prefix or terminator.
        val payload = ByteBuffer.allocate(dialId.toByteArray().size).order(ByteOrder.LITTLE_ENDIAN)
        payload.put(dialId.toByteArray())
        payload.flip();
        val payloadArray = payload.array()
        val urn = SJWmApps.URN_DIAL_DELETE
        payloadPackage.putData(urn, payloadArray)
        return payloadPackage
    }

    /**
     * Writing an id to the current-dial URN selects it; reading that URN with an empty body
     * returns it.
     */
    fun buildSetDialPackage(dialId: String): PayloadPackage {
        val payloadNodeCMD = PayloadPackage()
        val urn = SJWmApps.URN_DIAL_CURRENT
        payloadNodeCMD.putData(urn, dialId.toByteArray())
        return payloadNodeCMD
    }

    /**
     * This only stores the value given by updateHasNext and reports it back through hasNext.
     */
    private var hasNext = false
    override fun updateHasNext(v: Boolean) {
        hasNext = v
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    /**
     * mutableSetOf keeps insertion order, so messages are parsed in arrival order; equal MsgBeans
     * are kept once.
     */
    private val pendingMsgs = mutableSetOf<MsgBean>()
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        notifyTimeout()
    }

    private var currentDial: WmDial? = null
    /**
     * Parsed entries build up here until getDialList clears the list.
     */
    val dials = ArrayList<WmDial>()

    // Each entry is 17 bytes: 1 byte dial type followed by a 16 byte id.
    private fun parseDials(byteBuffer: ByteBuffer): List<WmDial> {
        // Each entry has 17 bytes. A 34-byte buffer gives 2 dials, each with a type byte and then
        // 16 id bytes rendered as 32 lowercase hex characters.
        val length = byteBuffer.limit() / 17
        // The position is rewound so parsing always starts at the first entry.
        byteBuffer.rewind()
        sjUniWatch.wmLog.logD(tag, "Dial Count：$length")
        if (length > 0) {
            while (byteBuffer.hasRemaining()) {
                val dialType = byteBuffer.get()
                val bytes = ByteArray(16)
                byteBuffer.get(bytes)
                val idStr = BtUtils.bytesToHexString(bytes).lowercase()
                val dial = WmDial(idStr, dialType.toInt(), false)
                sjUniWatch.wmLog.logD(tag, "Dial INFO:$dial ")
                dials.add(dial)
            }
        }
        return dials
    }

    /**
     * A binary reply carries the current dial id as text. It sets currentDial and completes
     * currentDialEmitter. An error-code reply fails the current-dial request and passes a first
     * byte of 0 as a successful setDial.
     */
    fun handleCurrentDialNode(currentDialPackage: PayloadPackage, nodeData: NodeData) {
        if (nodeData.dataFmt == DataFormat.FMT_BIN) {
            val result = String(nodeData.data)
            val dial = WmDial(result, 0, true)
            currentDial = dial
            currentDialEmitter?.onSuccess(dial)
            sjUniWatch.wmLog.logD(tag, "Current Dial:$dial")
            // During getDialList both flags are reset. A standalone getCurrentDial resets only its
            // own flag. With no fetch pending, the reply is a watch-side change and goes to
            // dialCurrSubject.
            if (fetchingCurrent) {
                if (fetchingList) {
                    fetchingList = false
                    fetchingCurrent = false
                } else {
                    fetchingCurrent = false
                    currentDialEmitter?.onSuccess(dial)
                }
            } else {
                dialCurrSubject.onNext(dial)
            }
        } else if (nodeData.dataFmt == DataFormat.FMT_ERRCODE) {
            // Error-code replies also answer setDial, which writes to the same URN.
            currentDialEmitter?.onError(WmTimeOutException("time out exception"))
            completeSetDial(nodeData.data[0] == 0.toByte())
        }
    }
}
