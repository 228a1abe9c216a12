// Stand-in for the native library "osi-lib" behind com.obralia.cameracapturer.OSIJni (no .so can be had, and none
// loads on the JVM): a Robolectric shadow of OSIJni, registered for every run in src/test/resources/robolectric.properties.
// Naming a shadow of OSIJni makes Robolectric instrument the class: its System.loadLibrary becomes a no-op and its
// native methods call the @Implementation methods here. Only what the app calls is here:
// - the encoder (NavigaionMapActivity's images, RemoteCameraXTsActivity's camera frames as their Y, U and V planes one
//   after the other): a handle per initH264Encoder; each image becomes one frame, the image bytes XOR the previous
//   image, deflated; the first frame of a handle is a key frame (type 2), the rest type 0.
//   An unknown or closed handle gives -1.
// - makeDial (CustomVideoDialHelper): packs the dial folder into one byte array: "OSIDIAL1", width, height, fps,
//   the file count, then per file its path in the folder, length and bytes (preview.jpg first, as the app takes the
//   first JPEG of a dial for its thumbnail; the others by path).
package standin.osi;

import com.obralia.cameracapturer.FrameData;
import com.obralia.cameracapturer.OSIJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;

@Implements(OSIJni.class)
public class ShadowOSIJni {
    private static final AtomicLong HANDLES = new AtomicLong();
    /** Open encoders by handle: the last image each encoded (null before the first). */
    private static final Map<Long, byte[][]> ENCODERS = new ConcurrentHashMap<>();

    @Implementation
    protected long initH264Encoder(int width, int height, int bitrate) {
        long handle = HANDLES.incrementAndGet();
        ENCODERS.put(handle, new byte[1][]);
        return handle;
    }

    @Implementation
    protected void uninitH264Encoder(long handle) {
        ENCODERS.remove(handle);
    }

    @Implementation
    protected int encodeH264FromImage(long handle, byte[] data, int width, int height, int orientation, FrameData frame) {
        byte[][] last = ENCODERS.get(handle);
        if (last == null) return -1;
        byte[] delta = data.clone();
        if (last[0] != null && last[0].length == data.length) {
            for (int i = 0; i < delta.length; i++) delta[i] ^= last[0][i];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
            deflater.write(delta);
        } catch (IOException e) {
            return -1;
        }
        frame.frameType = last[0] == null ? 2 : 0;
        frame.frameData = out.toByteArray();
        last[0] = data.clone();
        return 0;
    }

    @Implementation
    protected int encodeH264(long handle, byte[] yData, byte[] uData, byte[] vData, int width, int height, int orientation,
                             FrameData frame, boolean isFrontCamera) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        image.write(yData, 0, yData.length);
        image.write(uData, 0, uData.length);
        if (vData != null) image.write(vData, 0, vData.length);
        return encodeH264FromImage(handle, image.toByteArray(), width, height, orientation, frame);
    }

    @Implementation
    protected byte[] makeDial(String dialDir, int dialWidth, int dialHeight, int fps) throws IOException {
        File root = new File(dialDir);
        List<String> paths = new ArrayList<>();
        collect(root, "", paths);
        paths.sort((a, b) -> a.equals("preview.jpg") ? -1 : b.equals("preview.jpg") ? 1 : a.compareTo(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("OSIDIAL1");
        out.writeInt(dialWidth);
        out.writeInt(dialHeight);
        out.writeInt(fps);
        out.writeInt(paths.size());
        for (String path : paths) {
            byte[] content = Files.readAllBytes(new File(root, path).toPath());
            out.writeUTF(path);
            out.writeInt(content.length);
            out.write(content);
        }
        return bytes.toByteArray();
    }

    private static void collect(File dir, String prefix, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, prefix + f.getName() + "/", paths);
            else paths.add(prefix + f.getName());
        }
    }
}
