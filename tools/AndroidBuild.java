import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin at generate-sources, on the JDK alone).
 * It puts the AARs' classes on the class path (target/classes, test AARs in target/test-classes),
 * makes their res readable by Debian's aapt v1 (API-29 framework), pins the numeric ids the code names
 * (com/privovia/supermall/R$id.java and com/torsatra/liveness/R$*.java), runs aapt for the resource apk
 * Robolectric reads, and writes the R classes: the app's, each library's (its own R.txt symbols with the
 * app's values), and com.privovia.supermall.R2 and com.netease.nim.uikit.R with the app's values.
 * Usage: java tools/AndroidBuild.java <project basedir>
 */
public class AndroidBuild {
    static final String PACKAGE = "com.privovia.supermall";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String[] R_COPIES = {"com.privovia.supermall.R2", "com.netease.nim.uikit.R"};
    static final String[] PIN_SOURCES = {"src/main/java/com/privovia/supermall/R$id.java", "src/main/java/com/torsatra/liveness"};
    /**
     * Resource directories qualified above this API level are deleted, because the framework apk
     * aapt links against is API 29.
     */
    static final int MAX_API = 29;

    static Path base, target, android, gen;
    static Set<String> framework = new HashSet<>();   // public framework symbols, "type/name"
    /**
     * Macro name to its trimmed text, gathered from every library's values. A later library's
     * macro of the same name replaces an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        android = target.resolve("android");
        gen = target.resolve("generated-sources/r");
        List<Path> mainAars = files(target.resolve("aar/main"), ".aar"), testAars = files(target.resolve("aar/test"), ".aar");
        List<Path> inputs = new ArrayList<>(mainAars);
        inputs.addAll(testAars);
        // The tool itself is an input, so editing it forces a full rerun.
        inputs.add(base.resolve("tools/AndroidBuild.java"));
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.addAll(tree(base.resolve("src/main/res")));
        inputs.addAll(tree(base.resolve("src/main/assets")));
        for (String s : PIN_SOURCES) inputs.addAll(tree(base.resolve(s)));
        // The stamp hashes path, size and modification time, not contents. A missing input is
        // skipped rather than failing.
        String stamp = stamp(inputs);
        Path stampFile = android.resolve("stamp");
        // The two marker files are written only after unpacking finishes. If a classes directory
        // is emptied while the stamp survives, the work is still redone.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/.aar-classes")) && Files.exists(target.resolve("test-classes/.aar-classes"))) {
            System.out.println("AndroidBuild: up to date");
            return;
        }
        // Outputs are wiped so that resources or R classes of an AAR no longer present do not
        // linger. The unpacked classes in target/classes are not wiped here.
        delete(android);
        delete(gen);
        Files.createDirectories(android);
        Files.createDirectories(gen);

        unpackClasses(mainAars, target.resolve("classes"));
        unpackClasses(testAars, target.resolve("test-classes"));
        // The framework symbol set must be filled before any rewrite or manifest filtering, since
        // all of them consult it.
        readFramework();

        // the libraries' res, rewritten for aapt v1
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libSymbols = new TreeMap<>();   // package -> R.txt
        for (Path aar : mainAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = android.resolve("aar-res").resolve(name);
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // Only res/ and R.txt are extracted. The manifest is read only for its package
                    // attribute.
                    if (n.startsWith("res/") || n.equals("R.txt")) copy(zip, e, out.resolve(n));
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            Path rtxt = out.resolve("R.txt");
            // When two AARs declare the same package, the first by sorted file name keeps its
            // R.txt. An AAR without a package or with an empty R.txt gets no R class.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) libSymbols.merge(pkg, rtxt, (a, b) -> a);
        }
        // All macros are collected before any rewrite, because rewriteValues deletes the macro
        // elements it collects from.
        for (Path dir : resDirs) collectMacros(dir);
        for (Path dir : resDirs) rewriteRes(dir);

        // the app's own res first, then the pins, then the libraries'
        List<Path> all = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) all.add(appRes);
        all.add(writePins(appRes));
        // aapt v1 lets the first -S directory that defines a name win. --auto-add-overlay lets
        // later directories add names the earlier ones lack.
        all.addAll(resDirs);

        Path manifest = android.resolve("AndroidManifest.xml");
        String text = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Files.writeString(manifest, dropUnknownAndroidAttributes(text));

        // -m and -J write R.java under the package path. --output-text-symbols writes the R.txt
        // that writeLibraryRs reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", android.toString(), "-F", android.resolve("resources.ap_").toString()));
        for (Path p : all) {
            cmd.add("-S");
            cmd.add(p.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This must run after aapt, because it needs the app's R.txt.
        writeLibraryRs(libSymbols);
        // The path follows the manifest's package, so PACKAGE has to match it.
        Path appR = gen.resolve(PACKAGE.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        for (String copy : R_COPIES) {
            String pkg = copy.substring(0, copy.lastIndexOf('.')), cls = copy.substring(copy.lastIndexOf('.') + 1);
            Path out = gen.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
            Files.createDirectories(out.getParent());
            // Only the first package line and the outer class header change. The copies carry
            // exactly the app's values and nested classes.
            Files.writeString(out, r.replaceFirst("package [\\w.]+;", "package " + pkg + ";")
                    .replaceFirst("public final class R \\{", "public final class " + cls + " {"));
        }
        // The stamp is written last, so a failure anywhere leaves no matching stamp and the next
        // run starts over.
        Files.writeString(stampFile, stamp);
        System.out.println("AndroidBuild: resources and R classes written");
    }

    // ---- AAR classes

    static void unpackClasses(List<Path> aars, Path dest) throws IOException {
        Files.createDirectories(dest);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Both classes.jar and every jar under libs/ are flattened into dest. A class
                    // present in two AARs ends up as the one from the AAR that is last by name.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                // META-INF is skipped because the jars' manifests and signature
                                // files share names and would overwrite each other.
                                if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                                Path out = dest.resolve(c.getName());
                                Files.createDirectories(out.getParent());
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
        Files.writeString(dest.resolve(".aar-classes"), "");
    }

    // ---- res rewrites for aapt v1 and the API-29 framework

    static void readFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/([\\w.]+): flags=0x(\\w+)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // Only symbols whose spec flags carry 0x40000000, the public bit, are kept.
                // Private framework resources therefore count as unknown.
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) framework.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
        // The exit code is not read. An aapt that fails or prints nothing leaves the set empty and
        // stops the build here.
        if (framework.isEmpty()) throw new IllegalStateException("no symbols read from " + FRAMEWORK);
    }

    static final Pattern ANDROID_REF = Pattern.compile("(?:@\\+?|\\?)(?:\\*)?android:(?:(\\w+)/)?([\\w.]+)");

    /** True when the text names an android resource or attr the API-29 framework lacks. */
    static boolean unknownReference(String value) {
        Matcher m = ANDROID_REF.matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!framework.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    static String dropUnknownAndroidAttributes(String xml) {
        // Only double-quoted values match. The attribute is removed together with its leading
        // whitespace.
        Matcher m = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // The attribute is dropped either when the framework lacks its attr or when its value
            // names a missing framework resource.
            boolean drop = !framework.contains("attr/" + m.group(1)) || unknownReference(m.group(2));
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void collectMacros(Path res) throws Exception {
        for (Path f : tree(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Document d = parse(f);
            NodeList list = d.getElementsByTagName("macro");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    static String expandMacros(String text) {
        // At most 5 passes, so macros that expand into other macros resolve up to five levels
        // deep. An unknown macro is left as written.
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static void rewriteRes(Path res) throws Exception {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                // The version qualifier must end the name or be followed by '-'. "drawable-v31" is
                // deleted; "values-v21" is kept.
                Matcher v = Pattern.compile("-v(\\d+)(?:-|$)").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) {
                    delete(dir);
                    continue;
                }
                boolean values = dir.getFileName().toString().startsWith("values");
                for (Path f : tree(dir)) {
                    if (!f.toString().endsWith(".xml")) continue;
                    if (values) rewriteValues(f);
                    else {
                        String text = expandMacros(Files.readString(f));
                        // Turning "@id/ into "@+id/ makes aapt v1 create ids that are referenced
                        // but declared in no values file.
                        text = dropUnknownAndroidAttributes(text.replace("\"@id/", "\"@+id/"));
                        Files.writeString(f, text);
                    }
                }
            }
        }
    }

    static void rewriteValues(Path f) throws Exception {
        Document d = parse(f);
        Element root = d.getDocumentElement();
        // children() takes a snapshot, so removing elements while looping does not skip siblings.
        for (Node n : children(root)) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            String tag = e.getTagName();
            if (tag.equals("macro")) {
                root.removeChild(e);
            } else if (tag.equals("id")) {
                // An <id> element becomes an <item type="id"> element.
                replaceWithItem(d, e, "id");
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                // A percent dimen becomes an item with format fraction. Any attribute other than
                // name is lost.
                replaceWithItem(d, e, "dimen");
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Node a : children(e)) {
                    if (!(a instanceof Element)) continue;
                    Element attr = (Element) a;
                    String name = attr.getAttribute("name");
                    // A repeated attr name inside one styleable keeps only its first entry.
                    if (!seen.add(name)) {
                        e.removeChild(attr);
                    } else if (name.startsWith("android:")) {
                        if (framework.contains("attr/" + name.substring(8))) {
                            // A known framework attr is only referenced here, so its format and
                            // enum or flag children are stripped rather than redefined.
                            attr.removeAttribute("format");
                            for (Node c : children(attr)) attr.removeChild(c);
                        } else {
                            // a stand-in attr of the same R.styleable name, so library code still links
                            attr.setAttribute("name", "android_" + name.substring(8));
                            // A newly defined attr needs a format, so float is given when it has
                            // neither a format nor children.
                            if (!attr.hasAttribute("format") && !attr.hasChildNodes()) attr.setAttribute("format", "float");
                        }
                    }
                }
            } else if (tag.equals("style")) {
                for (Node i : children(e)) {
                    if (!(i instanceof Element)) continue;
                    String name = ((Element) i).getAttribute("name");
                    boolean unknownAttr = name.startsWith("android:") && !framework.contains("attr/" + name.substring(8));
                    // Style items naming unknown android attrs, or whose value points at missing
                    // framework resources, are removed.
                    if (unknownAttr || unknownReference(i.getTextContent())) e.removeChild(i);
                }
                // A style whose parent is an unknown framework style is removed whole.
                if (e.hasAttribute("parent") && unknownReference(e.getAttribute("parent"))) root.removeChild(e);
            } else if (unknownReference(e.getTextContent())) {
                root.removeChild(e);
            }
        }
        // Macros are expanded in the serialized text after their definitions have been removed;
        // the map was filled beforehand.
        Files.writeString(f, expandMacros(serialize(d)));
    }

    static void replaceWithItem(Document d, Element e, String type) {
        Element item = d.createElement("item");
        item.setAttribute("type", type);
        item.setAttribute("name", e.getAttribute("name"));
        if (type.equals("dimen")) item.setAttribute("format", "fraction");
        item.setTextContent(e.getTextContent());
        e.getParentNode().replaceChild(item, e);
    }

    // ---- pinned ids

    /** Every id the R$ tables name is declared and pinned; their other types are pinned where the app defines them. */
    static Path writePins(Path appRes) throws IOException {
        Map<String, Integer> pins = new TreeMap<>();
        for (String s : PIN_SOURCES) {
            for (Path f : tree(base.resolve(s))) {
                Matcher t = Pattern.compile("R\\$(\\w+)\\.java").matcher(f.getFileName().toString());
                // Styleable tables are skipped because their entries are arrays, not single ids.
                if (!t.matches() || t.group(1).equals("styleable")) continue;
                // A field line such as "foo = 0x7f0a0012;" in R$id.java pins "id/foo" to
                // 0x7f0a0012.
                Matcher m = Pattern.compile("\\b(\\w+)\\s*=\\s*(0x[0-9a-fA-F]{8})\\s*;").matcher(Files.readString(f));
                while (m.find()) {
                    int value = (int) Long.parseLong(m.group(2).substring(2), 16);
                    // Only values in the app package (top byte 0x7f) are pinned.
                    if (value >>> 24 != 0x7f) continue;
                    Integer old = pins.put(t.group(1) + "/" + m.group(1), value);
                    if (old != null && old != value) throw new IllegalStateException("two values for " + t.group(1) + "/" + m.group(1));
                }
            }
        }
        Map<String, Integer> declared = new HashMap<>();   // pins in the app's public.xml
        Path publicXml = appRes.resolve("values/public.xml");
        if (Files.exists(publicXml)) {
            Matcher m = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"([\\w.]+)\"\\s+id=\"0x([0-9a-fA-F]+)\"").matcher(Files.readString(publicXml));
            while (m.find()) declared.put(m.group(1) + "/" + m.group(2), (int) Long.parseLong(m.group(3), 16));
        }
        Map<Integer, String> byValue = new HashMap<>();
        for (Map<String, Integer> map : List.of(declared, pins)) {
            for (Map.Entry<String, Integer> e : map.entrySet()) {
                // One value may belong to only one name across public.xml and the pins together.
                String other = byValue.put(e.getValue(), e.getKey());
                if (other != null && !other.equals(e.getKey())) throw new IllegalStateException("id 0x" + Integer.toHexString(e.getValue()) + " pinned to " + other + " and " + e.getKey());
            }
        }
        Set<String> defined = definedResources(appRes);
        StringBuilder ids = new StringBuilder(), pub = new StringBuilder();
        for (Map.Entry<String, Integer> e : pins.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
            Integer old = declared.get(e.getKey());
            if (old != null && !old.equals(e.getValue())) throw new IllegalStateException(e.getKey() + " is pinned twice with different values");
            // Every pinned id is declared, since it may be defined nowhere else.
            if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            else if (!defined.contains(e.getKey())) continue;
            // Pins the app's public.xml already declares with the same value are not repeated.
            if (old == null) pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                    .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
        }
        Path dir = android.resolve("pins");
        Files.createDirectories(dir.resolve("values"));
        Files.writeString(dir.resolve("values/zz_pinned_ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + ids + "</resources>\n");
        Files.writeString(dir.resolve("values/zz_pinned_public.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + pub + "</resources>\n");
        return dir;
    }

    static Set<String> definedResources(Path res) throws IOException {
        Set<String> out = new HashSet<>();
        if (!Files.isDirectory(res)) return out;
        Pattern value = Pattern.compile("<(\\w+)\\s+name=\"([\\w.]+)\"|<item\\s+type=\"(\\w+)\"\\s+name=\"([\\w.]+)\"|<item\\s+name=\"([\\w.]+)\"\\s+type=\"(\\w+)\"");
        for (Path f : tree(res)) {
            // Outside values, the directory prefix gives the type and the file name up to its
            // first dot gives the name. For example, drawable-hdpi/ic_a.9.png gives
            // "drawable/ic_a".
            String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0];
            if (!type.equals("values")) {
                String n = f.getFileName().toString();
                out.add(type + "/" + n.substring(0, n.indexOf('.') < 0 ? n.length() : n.indexOf('.')));
                continue;
            }
            // public.xml is skipped so that pins do not count as definitions.
            if (f.getFileName().toString().equals("public.xml")) continue;
            Matcher m = value.matcher(Files.readString(f));
            while (m.find()) {
                if (m.group(1) != null && !m.group(1).equals("item")) {
                    String t = m.group(1);
                    // string-array and integer-array map to the array type, and declare-styleable
                    // maps to styleable.
                    t = t.equals("string-array") || t.equals("integer-array") ? "array" : t.equals("declare-styleable") ? "styleable" : t;
                    out.add(t + "/" + m.group(2));
                } else if (m.group(3) != null) out.add(m.group(3) + "/" + m.group(4));
                else if (m.group(5) != null) out.add(m.group(6) + "/" + m.group(5));
            }
        }
        return out;
    }

    // ---- library R classes

    static void writeLibraryRs(Map<String, Path> libSymbols) throws IOException {
        Map<String, String> app = new HashMap<>();   // "type name" -> value text
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            // Each R.txt line splits into kind, type, name and value. For example, "int[]
            // styleable Foo { 0x1, 0x2 }" keeps the whole array text as its value.
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p[3]);
        }
        for (Map.Entry<String, Path> lib : libSymbols.entrySet()) {
            // The app's own R comes from aapt, so it is never overwritten here.
            if (lib.getKey().equals(PACKAGE)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String value = app.get(p[1] + " " + p[2]);
                // A library symbol missing from the app's R.txt gets 0, or an empty array, so the
                // library still compiles.
                if (value == null) value = p[0].equals("int[]") ? "{ }" : "0";
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }
    }

    // ---- helpers

    static Document parse(Path f) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
    }

    static String serialize(Document d) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    static List<Node> children(Node n) {
        List<Node> out = new ArrayList<>();
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) out.add(c);
        return out;
    }

    static void copy(ZipFile zip, ZipEntry e, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        try (InputStream in = zip.getInputStream(e)) {
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static List<Path> files(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting keeps the AAR order, and so every first-wins and last-wins choice above, the
            // same from run to run.
            return s.filter(f -> f.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> tree(Path dir) throws IOException {
        if (!Files.exists(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting keeps the stamp's hash input in a fixed order.
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static String stamp(List<Path> inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path f : inputs) {
            if (!Files.exists(f)) continue;
            md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
