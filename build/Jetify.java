/*
 * Walks a directory tree and, for each class file, parses only the header and the constant pool.
 * It rewrites matching text in every UTF-8 constant through an ordered prefix table and copies the
 * rest of the file byte for byte. main collects all paths first, then passes each file's bytes to
 * rewrite, which returns null when nothing matched, so untouched files are never written back.
 * Only the constant pool is decoded because names, descriptors and signatures live there.
 * Everything after it refers to entries by index, not by byte offset, so entries can change length
 * without moving anything else.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Points the class files under a folder from the old Android support library at AndroidX, as Gradle's
 * jetifier does for AARs built before AndroidX (SmartRefreshLayout 2.1.0): every string constant naming
 * a support class is rewritten with the map below. Run by build/resources.sh: java build/Jetify.java DIR
 */
public class Jetify {
    /**
     * Iteration order matters: each longer class key must come before the package prefix it
     * shares. If the generic 'android/support/v4/view/' came first, ViewPager would become
     * androidx/core/view/ViewPager and its own entry would no longer match.
     */
    private static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // args[0] must name the folder; the walk stream is closed before any file is rewritten.
        try (Stream<Path> s = Files.walk(Path.of(args[0]))) {
            classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : classes) {
            byte[] in = Files.readAllBytes(p);
            byte[] out = rewrite(in);
            if (out != null) Files.write(p, out);
        }
    }

    /** the class with its support names replaced, or null when it names none */
    static byte[] rewrite(byte[] classFile) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(classFile));
        // The extra 256 bytes only size the buffer up front; the stream still grows past that if
        // needed.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(classFile.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, minor and major version, then the constant pool count, all copied
        // unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Constant pool entry 0 does not exist, so indexes run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // A CONSTANT_Utf8 entry: two-byte length, then modified UTF-8. ISO-8859-1 maps
                    // each byte to one char and back, so bytes outside the matched names pass
                    // through unchanged.
                    byte[] b = new byte[in.readUnsignedShort()];
                    in.readFully(b);
                    String s = new String(b, StandardCharsets.ISO_8859_1);
                    String t = s;
                    // replace matches substrings, so descriptors such as
                    // Landroid/support/v4/view/ViewPager; and generic signatures are rewritten as
                    // well as bare class names.
                    if (t.contains("android/support/")) {
                        for (Map.Entry<String, String> e : MAP.entrySet()) t = t.replace(e.getKey(), e.getValue());
                    }
                    if (!t.equals(s)) {
                        changed = true;
                        b = t.getBytes(StandardCharsets.ISO_8859_1);
                    }
                    // The length comes from the new bytes because a replacement changes it:
                    // 'android/support/annotation/' (27 chars) becoming 'androidx/annotation/'
                    // (20) shrinks the entry by 7.
                    out.writeShort(b.length);
                    out.write(b);
                    break;
                }
                // Fixed-size entries copied as they are: Integer, Float, the three ref kinds,
                // NameAndType, Dynamic and InvokeDynamic take 4 bytes; Class, String, MethodType,
                // Module and Package take 2; MethodHandle takes 3.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    copy(in, out, 4);
                    break;
                case 5: case 6:
                    copy(in, out, 8);
                    // Long and Double occupy two constant pool slots, so the index skips the next
                    // one.
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    copy(in, out, 2);
                    break;
                case 15:
                    copy(in, out, 3);
                    break;
                default:
                    // Without the tag the entry size is unknown and parsing cannot go on; main
                    // lets the exception end the run.
                    throw new IOException("unknown constant tag " + tag);
            }
        }
        // Stopping before the rest is copied leaves unchanged files byte-identical, because main
        // then skips the write.
        if (!changed) return null;
        // Everything after the constant pool is copied verbatim.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    private static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        out.write(b);
    }
}
