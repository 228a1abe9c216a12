/*
 * Forwards calls to the native 'osi-lib' library, which the companion loads when the class is
 * initialized. The H.264 encode methods share one native handle kept in encoderCore, so
 * initEncoder must run first and closeEncoder releases it. Image rounding and dial building work
 * on file paths and take no handle.
 */
package com.obralia.cameracapturer

class OSIJni {


    /**
     * Native encoder handle from initH264Encoder; zero before initEncoder and after closeEncoder.
     */
    private var encoderCore: Long = 0

    /**
     * 创建h264编码handle
     */
    fun initEncoder(width: Int = 320, height: Int = 240) {
        var width = width
        var height = height
        // A zero in either dimension replaces both, so initEncoder(0, 480) opens a 320x240
        // encoder; negative sizes pass through.
        if (width == 0 || height == 0) {
            width = 320
            height = 240
        }

        // Bitrate is fixed at 350; assigning replaces any handle already stored here.
        encoderCore = initH264Encoder(width, height, 350)
    }

    /**
     * 关闭h264编码handle
     */
    fun closeEncoder() {
        // Zeroing after release keeps the freed handle from being passed to later calls.
        uninitH264Encoder(encoderCore)
        encoderCore = 0
    }

    /**
     * 运行h264编码
     */
    fun runEncoder(
        yData: ByteArray, uData: ByteArray, vData: ByteArray?, width: Int, height: Int,
        orientation: Int, outFrame: FrameData, isFront: Boolean = false
    ): Int {
        // Encodes one frame given as Y, U and optional V planes into outFrame, returning the
        // native result.
        return encodeH264(
            encoderCore,
            yData,
            uData,
            vData,
            width,
            height,
            orientation,
            outFrame,
            isFront
        )
    }

    /**
     * 运行h264编码
     * @param imageData : 摄像头获取到的视频数据
     * @param width : 视频宽
     * @param height : 视频高
     * @param orientation : 方向
     * @param outFrame : 输出帧
     */
    fun runEncoderFromImage(
        imageData: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        outFrame: FrameData
    ): Int {
        return encodeH264FromImage(encoderCore, imageData, width, height, orientation, outFrame)
    }

    /**
     * 运行h264编码，将图片列表里的图片转为h264
     */
    fun runEncoderFromImageList(
        imageList: List<String>,
        width: Int,
        height: Int,
        orientation: Int,
        outPath: String
    ): Int {
        // Writes the encoded images to an H.264 file at outPath instead of filling a frame object.
        return encodeH264FromImageList(encoderCore, imageList, width, height, orientation, outPath)
    }

    fun roundCornerAndBorderNative(
        path: String,
        borderWidth: Int,
        borderColor: Int,
        cornerRadius: Int,
        outPath: String
    ) {
        // Reads the image at path and writes the rounded, bordered result to outPath; cornerRadius
        // fills native radiusDp.
        roundCornerAndBorder(path, borderWidth, borderColor, cornerRadius, outPath)
    }

    fun makeDialNative(
        dialDir: String,
        dialWidth: Int,
        dialHeight: Int,
        fps: Int = 20
    ): ByteArray? {

        // Builds dial bytes from the files in dialDir at the given size; fps defaults to 20.
        return makeDial(dialDir, dialWidth, dialHeight, fps)
    }

    /**A native method that is implemented by the 'osi-lib' native library.
     */
    private external fun stringFromJNI(): String

    private external fun initH264Encoder(width: Int, height: Int, bitrate: Int): Long

    private external fun uninitH264Encoder(handle: Long)

    private external fun encodeH264(
        handle: Long, yData: ByteArray, uData: ByteArray, vData: ByteArray?, width: Int, height: Int,
        orientation: Int, frame: FrameData, isFrontCamera: Boolean
    ): Int

    /**
     * 将图片[ByteArray]转为h264的native方法
     */
    private external fun encodeH264FromImage(
        handle: Long,
        data: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        frame: FrameData
    ): Int

    /**
     * 将list文件路径转为h264文件的native方法
     */
    private external fun encodeH264FromImageList(
        handle: Long,
        imgList: List<String>,
        width: Int,
        height: Int,
        orientation: Int,
        h264File: String
    ): Int

    private external fun roundCornerAndBorder(
        srcPath: String,
        borderWidth: Int,
        color: Int,
        radiusDp: Int,
        outPath: String
    )

    private external fun makeDial(
        dialDir: String,
        dialWidth: Int,
        dialHeight: Int,
        fps: Int
    ): ByteArray


    companion object {
        // Used to load the 'osi-lib' library on application startup.
        init {
            // Runs once at class initialization, before any external function can be called.
            System.loadLibrary("osi-lib")
        }
    }
}
