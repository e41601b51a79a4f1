/*
 * Turns the AAR and apklib archives in the dependency folders into inputs that a plain JDK build
 * can use, then runs aapt and writes the Robolectric config. main parses key=value arguments and
 * walks the archives of allDeps in sorted name order. Each archive is unpacked under
 * work/unpacked; jar classes are then extracted into classes or testClasses, or apklib sources are
 * copied into apklibSrc through copyTree. Archives also listed in mainDeps contribute their res
 * directory and manifest package to a single aapt package call. test_config.properties is written
 * only after aapt exits with 0, so a failed resource build stops before the config is written.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build-time helper, run by exec-maven-plugin as a JDK 11+ single-file program
 * ("java src/build/PrepareAndroid.java key=value ...") in generate-sources.
 *
 * 1. unzips every AAR / apklib that maven-dependency-plugin copied;
 * 2. AAR classes.jar (+ libs/*.jar) -> target/classes (test-only AARs -> target/test-classes),
 *    so javac, surefire and exec see them (Maven itself ignores AARs on the class path);
 * 3. apklib src/ -> a generated source root (compiled with the app); IcsLinearLayout's private
 *    hasDividerBeforeChildAt is renamed on the way, as it clashes with a hidden member of android-all;
 * 4. runs aapt v1 once: app res first, library res as overlays (--auto-add-overlay),
 *    R.java for the app package plus every library package (--extra-packages),
 *    and a binary resource apk for Robolectric;
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 */
public class PrepareAndroid {
    /**
     * Set once from the verbose argument; when true, main prints the aapt command and the written
     * properties.
     */
    static boolean verbose;

    public static void main(String[] argv) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '=': "gen=a=b"
        // maps gen to "a=b". A repeated key keeps its last value.
        Map<String, String> a = new LinkedHashMap<>();
        for (String s : argv) {
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        Path mainDeps = Paths.get(a.get("mainDeps"));
        Path allDeps = Paths.get(a.get("allDeps"));
        Path work = Paths.get(a.get("work"));
        Path classes = Paths.get(a.get("classes"));
        Path testClasses = Paths.get(a.get("testClasses"));
        // manifest and resApk are made absolute because their paths end up in
        // test_config.properties, where they must not depend on the reader's working directory.
        Path manifest = Paths.get(a.get("manifest")).toAbsolutePath();
        Path appRes = Paths.get(a.get("res"));
        Path gen = Paths.get(a.get("gen"));
        Path apklibSrc = Paths.get(a.get("apklibSrc"));
        Path resApk = Paths.get(a.get("resApk")).toAbsolutePath();
        Path assets = Paths.get(a.get("assets"));
        verbose = Boolean.parseBoolean(a.getOrDefault("verbose", "false"));

        // File names present in mainDeps; any archive in allDeps whose name is absent here is
        // treated as test-only.
        Set<String> mainNames = listNames(mainDeps);
        List<String> resDirs = new ArrayList<>();
        // The TreeSet keeps library packages sorted and free of duplicates, so two archives that
        // declare the same package yield one --extra-packages entry.
        Set<String> packages = new TreeSet<>();
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(apklibSrc);

        for (String name : listNames(allDeps)) {
            boolean test = !mainNames.contains(name);
            boolean apklib = name.endsWith(".apklib");
            // Only a trailing .aar or .apklib is stripped, so "foo.aar" unpacks into
            // work/unpacked/foo.
            Path dir = work.resolve("unpacked").resolve(name.replaceAll("\\.(aar|apklib)$", ""));
            // The whole archive is extracted, because the filter accepts every entry; later steps
            // read classes.jar, libs, src, res and AndroidManifest.xml from this directory.
            unzip(allDeps.resolve(name), dir, e -> true);
            Path into = test ? testClasses : classes;
            if (!apklib) {
                Path cj = dir.resolve("classes.jar");
                // Only class-path content is copied out of the jar (see isClassEntry). Files
                // overwrite, so when two jars hold the same path, whichever is extracted later
                // wins.
                if (Files.exists(cj)) unzip(cj, into, PrepareAndroid::isClassEntry);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        // Only files directly in libs whose names end in .jar are extracted;
                        // subdirectories are not searched.
                        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzip(j, into, PrepareAndroid::isClassEntry);
                        }
                    }
                }
            } else {
                // apklib: sources are compiled with the app; its bundled libs/ (an ancient
                // android-support-v4.jar) are deliberately ignored.
                Path src = dir.resolve("src");
                if (Files.isDirectory(src)) copyTree(src, apklibSrc);
            }
            // This skip comes after class and source extraction, so test-only archives still reach
            // testClasses or apklibSrc but add no resources or packages to aapt.
            if (test) continue; // test-only AARs (androidx.test:monitor ...) need classes only
            Path res = dir.resolve("res");
            // An empty res directory is left out of the -S list.
            if (Files.isDirectory(res) && !isEmpty(res)) resDirs.add(res.toString());
            // A missing manifest, or one without a package attribute, gives null and adds nothing.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) packages.add(pkg);
        }

        String appPkg = manifestPackage(manifest);
        // The app's own package is dropped here, leaving only library packages for
        // --extra-packages.
        packages.remove(appPkg);
        Files.createDirectories(gen);
        Files.createDirectories(resApk.getParent());

        // -f overwrites existing output and -m creates package directories for R.java under gen.
        // The app res directory is passed first; library res directories follow in archive name
        // order.
        List<String> cmd = new ArrayList<>(List.of(a.get("aapt"), "package", "-f", "-m",
                "--auto-add-overlay",
                "-M", manifest.toString(),
                "-I", a.get("androidJar"),
                "-J", gen.toString(),
                "-F", resApk.toString(),
                "-S", appRes.toString()));
        // Assets are optional: -A is added only if the directory exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // For example, packages {a.lib, b.lib} become "--extra-packages a.lib:b.lib".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (verbose) System.out.println("[android] " + String.join(" ", cmd));
        // inheritIO sends aapt's output to this build's console, and waitFor blocks until aapt
        // exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("[android] failed: " + String.join(" ", cmd));
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The file holds three keys in Java properties form; manifest and resApk are absolute
        // paths.
        String props = "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + resApk + "\n"
                + "android_custom_package=" + appPkg + "\n";
        // ISO-8859-1 matches the encoding that Properties.load uses for byte streams.
        Files.write(cfg, props.getBytes(StandardCharsets.ISO_8859_1));
        if (verbose) System.out.println("[android] wrote " + cfg + ":\n" + props);
    }

    /**
     * Keeps every entry outside META-INF plus service registrations: "a/B.class" and
     * "META-INF/services/x.Y" pass, while "META-INF/MANIFEST.MF" is dropped.
     */
    static boolean isClassEntry(String n) {
        return !n.startsWith("META-INF/") || n.startsWith("META-INF/services/");
    }

    /**
     * Returns the sorted .aar and .apklib file names in dir, or an empty set when dir is not a
     * directory, so a missing dependency folder means no archives.
     */
    static Set<String> listNames(Path dir) throws IOException {
        Set<String> out = new TreeSet<>();
        if (!Files.isDirectory(dir)) return out;
        try (Stream<Path> s = Files.list(dir)) {
            s.map(p -> p.getFileName().toString())
             .filter(n -> n.endsWith(".aar") || n.endsWith(".apklib"))
             .forEach(out::add);
        }
        return out;
    }

    /**
     * True when the directory has no entries at all.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return !s.findAny().isPresent(); }
    }

    /**
     * Finds the package attribute of the first manifest start tag with a regex rather than an XML
     * parser: <manifest xmlns:android="..." package="com.example.lib"> gives "com.example.lib".
     * The \s before package means a prefixed attribute such as android:package does not match.
     */
    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        String xml = new String(Files.readAllBytes(m), StandardCharsets.UTF_8);
        Matcher mt = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
        return mt.find() ? mt.group(1) : null;
    }

    interface NameFilter { boolean accept(String name); }

    /**
     * Extracts the entries that filter accepts under dest, overwriting existing files. Each entry
     * path is normalized and must stay inside dest, so a name like "../x" raises IOException
     * instead of being written. Directories are created both for directory entries and for each
     * file's parent, so entry order does not matter.
     */
    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!filter.accept(e.getName())) continue;
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Recursively copies from into to; Files.walk lists a directory before its contents, so target
     * directories exist before their files are written. Any file whose relative path ends in
     * IcsLinearLayout.java is rewritten with every hasDividerBeforeChildAt renamed to
     * hasIcsDividerBeforeChildAt, which renames its call sites in that file too. All other files
     * are copied byte for byte, overwriting.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                String rel = from.relativize(p).toString();
                Path t = to.resolve(rel);
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (rel.endsWith("IcsLinearLayout.java")) {
                    String src = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                    Files.write(t, src.replace("hasDividerBeforeChildAt", "hasIcsDividerBeforeChildAt")
                            .getBytes(StandardCharsets.UTF_8));
                } else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
