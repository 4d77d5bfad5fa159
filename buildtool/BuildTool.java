// Build steps that Maven has no plugin for, run by exec:exec as `java BuildTool.java <step> ...` (JDK only):
//   unpack     AARs: classes.jar and libs/*.jar into a classes folder; res, assets, R.txt and manifest kept per AAR
//   sources    copies src/main/java and the library stand-ins, less the pom's exclusion list, into one source root
//   resources  Debian's aapt v1: the app's res with the libraries' res into R classes and the apk Robolectric loads
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class BuildTool {
    /**
     * The first argument picks the step and the rest are read as paths, so a missing argument
     * throws ArrayIndexOutOfBoundsException and an unknown step throws IllegalArgumentException
     * carrying its name.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]));
            case "resources" -> resources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ---- unpack <aar folder> <classes out> <aar contents out>
    static void unpack(Path aars, Path classes, Path out) throws IOException {
        // Every AAR's classes go into this one shared folder, so it is created before the loop
        // even if no AAR holds any classes.
        Files.createDirectories(classes);
        try (Stream<Path> list = Files.list(aars)) {
            // Files that do not end in .aar are ignored. Sorting by path fixes the order, so when
            // two AARs hold the same class file, the copy from the later name overwrites the
            // earlier one.
            for (Path aar : list.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                // Only the trailing ".aar" is removed, so "core-1.2.aar" becomes the folder
                // "core-1.2" under out.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = out.resolve(name);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        // classes.jar and every jar under libs/ are flattened into the one classes
                        // folder. Only the prefix and suffix are checked, so a jar nested deeper,
                        // such as libs/x/y.jar, matches too.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classes); }
                        } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            // Each entry keeps its path inside the AAR's own folder:
                            // res/values/values.xml lands at out/core-1.2/res/values/values.xml.
                            // Entries that match neither branch are dropped.
                            Path target = dir.resolve(n);
                            Files.createDirectories(target.getParent());
                            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING); }
                        }
                    }
                }
            }
        }
    }

    /**
     * The inner jar is an entry of the AAR zip, not a file, so it is read as a stream. The
     * caller's try-with-resources closes the entry stream underneath.
     */
    static void unzipClasses(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Only class files are kept. module-info and anything under META-INF, including
            // META-INF/versions/..., are skipped.
            if (e.isDirectory() || !n.endsWith(".class") || n.endsWith("module-info.class") || n.startsWith("META-INF/")) continue;
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            // Files.copy stops at the end of the current entry because ZipInputStream reports end
            // of stream there. An earlier file with the same name is overwritten.
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- sources <src/main/java> <stand-ins root> <pom with <source.exclusions>> <out>
    static void sources(Path src, Path stubs, Path pom, Path out) throws IOException {
        String text = Files.readString(pom);
        // The lazy DOTALL match takes the first source.exclusions element even when it spans
        // lines. With no such element, nothing is excluded.
        Matcher m = Pattern.compile("<source\\.exclusions>(.*?)</source\\.exclusions>", Pattern.DOTALL).matcher(text);
        Set<String> excluded = new HashSet<>();
        if (m.find()) {
            // XML comments are removed first, so they may sit inside the list. Each nonblank line,
            // trimmed, is one path relative to src with forward slashes, such as "com/x/Foo.java".
            for (String line : m.group(1).replaceAll("(?s)<!--.*?-->", "").split("\\R")) {
                if (!line.isBlank()) excluded.add(line.trim());
            }
        }
        // out is wiped so that deleted or newly excluded files do not linger. Copies do not use
        // REPLACE_EXISTING, so a relative path present in both roots throws
        // FileAlreadyExistsException.
        deleteTree(out);
        for (Path root : List.of(src, stubs)) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path f : walk.filter(Files::isRegularFile).toList()) {
                    // Backslashes are turned into slashes so the pom's entries also match on
                    // Windows paths.
                    String rel = root.relativize(f).toString().replace('\\', '/');
                    // Exclusions apply only to src. The identity check holds because root is one
                    // of the two objects placed in the list.
                    if (root == src && excluded.contains(rel)) continue;
                    Path target = out.resolve(rel);
                    Files.createDirectories(target.getParent());
                    Files.copy(f, target, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    // ---- resources <app folder (src/main)> <aar contents> <out> <android-all jar>
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    static void resources(Path main, Path aarDir, Path out, Path androidAll) throws Exception {
        Files.createDirectories(out);
        Path libRes = out.resolve("libres");
        List<String> packages = new ArrayList<>();
        Map<String, Path> rTxt = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        Path assets = out.resolve("assets");
        // Assets are rebuilt on every run: first the app's, then each library's in sorted order.
        // copyTree overwrites, so a library asset replaces an app asset with the same path.
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(main.resolve("assets"))) copyTree(main.resolve("assets"), assets);
        String stamp = libStamp(aarDir);
        // The rewritten library res are rebuilt when the .done stamp is missing or differs from
        // the current checksums. .done is written only after every library has been rewritten, so
        // an interrupted run rebuilds next time.
        boolean fresh = !Files.exists(libRes.resolve(".done")) || !Files.readString(libRes.resolve(".done")).equals(stamp);
        if (fresh) deleteTree(libRes);
        try (Stream<Path> list = Files.list(aarDir)) {
            // Each entry is one AAR folder produced by unpack. Sorting keeps the -S order and the
            // package order stable between runs.
            for (Path lib : list.sorted().toList()) {
                if (Files.isDirectory(lib.resolve("assets"))) copyTree(lib.resolve("assets"), assets);
                Path manifest = lib.resolve("AndroidManifest.xml");
                // A library without res or a manifest contributes only its assets.
                if (!Files.isDirectory(lib.resolve("res")) || !Files.exists(manifest)) continue;
                // The package is the first package="..." in the manifest, found by regex rather
                // than by XML parsing.
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (!pm.find()) continue;
                String pkg = pm.group(1);
                if (!packages.contains(pkg)) packages.add(pkg);
                // When two AARs declare the same package, the first R.txt in sorted order is kept.
                if (Files.exists(lib.resolve("R.txt"))) rTxt.merge(pkg, lib.resolve("R.txt"), (a, b) -> a);
                Path fixed = libRes.resolve(lib.getFileName());
                // When the stamp matches, the folder from an earlier run is reused as it stands
                // and still passed to aapt.
                if (fresh) fixLibraryRes(lib.resolve("res"), fixed);
                resDirs.add(fixed);
            }
        }
        if (fresh) Files.writeString(libRes.resolve(".done"), stamp);
        Path supplement = supplementApk(out, androidAll);
        Path gen = out.resolve("r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package folders under -J. --auto-add-overlay lets the later -S
        // folders add new resources as well as override existing ones. The app's res comes first,
        // ahead of every library folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-S", main.resolve("res").toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // --extra-packages makes aapt write the same R class under each colon-separated library
        // package as well. trimLibraryR then cuts those copies down.
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", supplement.toString(), "-A", assets.toString(), "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString(),
                "--extra-packages", "com.zenmevan.icareteachersc:" + String.join(":", packages)));
        run(cmd);
        // This must run after aapt, because it rewrites the library R.java files that aapt has
        // just generated in gen.
        trimLibraryR(gen, rTxt);
        Path config = out.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are absolute so the properties hold whatever the working directory of the test
        // run. The file is written after aapt, so the resource apk it names exists.
        Files.writeString(config, "android_merged_manifest=" + main.resolve("AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=com.raltazo.kidsprovider\n");
    }

    /** Paths and checksums of the unpacked library files, to tell when the rewritten res are out of date. */
    private static String libStamp(Path aarDir) throws IOException {
        // Each file under aarDir, in sorted order, adds a line "relative/path crc", such as
        // "core-1.2/R.txt 123456789". Any change in content, or any added or removed file, changes
        // the string.
        StringBuilder sb = new StringBuilder();
        try (Stream<Path> walk = Files.walk(aarDir)) {
            for (Path f : walk.filter(Files::isRegularFile).sorted().toList()) {
                CRC32 crc = new CRC32();
                crc.update(Files.readAllBytes(f));
                sb.append(aarDir.relativize(f).toString().replace('\\', '/')).append(' ').append(crc.getValue()).append('\n');
            }
        }
        return sb.toString();
    }

    /** Rewrites a library's res so that aapt v1 takes it. */
    static void fixLibraryRes(Path res, Path target) throws IOException {
        // This is the first of two passes. It collects every macro across the values folders, so a
        // file can use a macro that is defined in a file read later.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) { files = walk.filter(Files::isRegularFile).toList(); }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            // Only files directly inside folders whose names start with "values" are searched for
            // macros.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // A folder with a -v qualifier of 30 or more is dropped whole: values-v31 and
            // drawable-v30 are skipped, while values-v21 is kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path t = target.resolve(res.relativize(f).toString());
            Files.createDirectories(t.getParent());
            // Files that are not XML, such as PNGs, are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = Files.readString(f);
            if (folder.startsWith("values")) {
                // Both self-closing and empty-bodied id elements become item elements of type id.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Macro definitions are removed from the output because their values are inlined
                // below.
                s = macro.matcher(s).replaceAll("");
                // Inside each declare-styleable block, the format is removed from attrs that name
                // an android: attribute, in either attribute order. For example, <attr
                // format="color" name="android:textColor"/> becomes <attr
                // name="android:textColor"/>. quoteReplacement keeps any $ or \ in the block
                // literal.
                s = Pattern.compile("(<declare-styleable.*?</declare-styleable>)", Pattern.DOTALL).matcher(s).replaceAll(
                        r -> Matcher.quoteReplacement(r.group(1).replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"").replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")));
                // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
                // format="fraction" name="w">50%</item>.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // Outside values folders, a quoted "@id/ reference becomes "@+id/, so the id is
                // declared where it is used.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Macro references are replaced by their text in every kept XML file, layouts
            // included.
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
            Files.writeString(t, s);
        }
    }

    /** framework-res.apk is API 29: an apk declaring the android attrs of the android-all jar that it lacks. */
    static Path supplementApk(Path out, Path androidAll) throws Exception {
        Path apk = out.resolve("android-supplement.apk");
        // Once the apk exists it is reused as it is, even if androidAll changes.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // The regex accepts android:attr/x, android:^attr/x and android:^attr-private/x. The exit
        // status of the dump is not checked.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // The whole output is read before waitFor, so the process cannot block on a full pipe.
        Matcher m = Pattern.compile("android:\\^?attr(?:-private)?/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) known.add(m.group(1));
        p.waitFor();
        StringBuilder values = new StringBuilder("<resources>\n");
        // With a null parent, android.R is looked up only in the given jar.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, loader);
            List<Field> fields = new ArrayList<>(List.of(attr.getFields()));
            // Sorting by id writes the public entries in ascending id order. A field whose value
            // cannot be read sorts as 0.
            fields.sort(Comparator.comparingInt(f -> { try { return f.getInt(null); } catch (Exception e) { return 0; } }));
            for (Field f : fields) {
                // Known names are skipped, as is any id whose top 16 bits are not 0x0101. For
                // example, 0x0101abcd >>> 16 gives 0x0101 and is kept, while 0x0102abcd gives
                // 0x0102 and is skipped.
                if (known.contains(f.getName()) || (f.getInt(null) >>> 16) != 0x0101) continue;
                // Each missing attr gets a broad format, and the public entry pins it to its exact
                // id from the jar.
                values.append(String.format("<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
                        + "<public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", f.getName(), f.getName(), f.getInt(null)));
            }
        }
        Path dir = out.resolve("supplement");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), values.append("</resources>\n").toString());
        // The package name "android" makes the declared attrs android: ones.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    /** aapt v1 writes every resource into every library R; keep each library's own names (from its R.txt), ids unchanged. */
    static void trimLibraryR(Path gen, Map<String, Path> rTxt) throws IOException {
        // The app's own packages are skipped even when they have an R.txt, and so is any package
        // for which aapt wrote no R.java.
        for (Map.Entry<String, Path> e : rTxt.entrySet()) {
            Path r = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            if (!Files.exists(r) || e.getKey().equals("com.raltazo.kidsprovider") || e.getKey().equals("com.zenmevan.icareteachersc")) continue;
            Set<String> names = new HashSet<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] parts = line.split(" ");
                // An R.txt line such as "int string app_name 0x7f0b0001" yields "string.app_name",
                // and "int[] styleable Foo {...}" yields "styleable.Foo". Lines with fewer than
                // three parts are ignored.
                if (parts.length >= 3) names.add(parts[1] + "." + parts[2]);
            }
            // Block comments are removed first, so the regexes below see only code.
            String text = Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", "");
            StringBuilder kept = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            // An inner class ends at a newline followed by four spaces and "}", which is how the
            // generated R.java is indented. A class with no kept fields is still written, left
            // empty.
            Matcher c = Pattern.compile("(?s)public static final class (\\w+) \\{(.*?)\\n    \\}").matcher(text);
            while (c.find()) {
                kept.append("    public static final class ").append(c.group(1)).append(" {\n");
                // Both int and int[] fields are matched, final or not. The whole declaration up to
                // its ";" is kept verbatim, so the ids stay equal to the app's R.
                Matcher f = Pattern.compile("(?s)public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=.*?;").matcher(c.group(2));
                while (f.find()) {
                    // For example, the field app_name in class string is kept only if the
                    // library's R.txt listed "string.app_name".
                    if (names.contains(c.group(1) + "." + f.group(1))) kept.append("        ").append(f.group()).append('\n');
                }
                kept.append("    }\n");
            }
            kept.append("}\n");
            Files.writeString(r, kept.toString());
        }
    }

    static void run(List<String> cmd) throws Exception {
        // Stdout and stderr are merged and read fully before waitFor, so the process cannot stall
        // on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        int code = p.waitFor();
        for (String line : output.split("\\R")) {
            // Three kinds of noisy aapt warnings and blank lines are dropped; every other line is
            // printed before the exit code is checked.
            if (!line.contains("entry count inconsistent") && !line.contains("ResourceType W") && !line.contains("has no default translation") && !line.isBlank()) System.out.println(line);
        }
        // A nonzero exit fails the step after the output has been shown.
        if (code != 0) throw new IllegalStateException("aapt failed (" + code + ")");
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path f : walk.filter(Files::isRegularFile).toList()) {
                // The relative path is resolved as a string, so from and to may belong to
                // different file systems.
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                // Existing files are overwritten, so the later of two copies into the same folder
                // wins.
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing folder is a no-op.
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // In reverse order every path sorts after its own children, so files and subfolders
            // are deleted before the folders holding them.
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
