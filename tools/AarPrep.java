/*
 * Prepares the Android library dependencies and resources before the compilers run, in a fixed
 * order of steps. It lays out the source tree, then stops early when a fingerprint of the inputs
 * matches the one stored by the last complete run. Otherwise it unpacks each AAR and filters its
 * resources so the old aapt accepts them. It pins the ids of the app's R.java files and runs aapt.
 * It then turns the resulting R.txt into library R classes (compiled here) and app R classes (left
 * as sources), and writes the property files. The static fields out and perm are shared by every
 * step, so main sets out before unpack runs and sets perm before remap translates any id.
 */
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Turns the AARs that Maven resolved into things javac, kotlinc, Surefire, aapt and Robolectric use.
 * Run by exec-maven-plugin in generate-sources, with the JDK's single-file source launcher:
 *   java tools/AarPrep.java OUT MAIN_AARS TEST_AARS MANIFEST APP_RES APP_SRC AAPT FRAMEWORK_RES SELF
 *        EXCLUDES STUBS ASSETS APP_R_PACKAGES
 * MAIN_AARS / TEST_AARS: files written by dependency:build-classpath (includeTypes=aar); SELF: this
 * file (a change to it, like one to any other input, makes the next build redo the work).
 * Writes into OUT: x/KEY/ (each AAR unpacked), res/KEY/ (its res/, made readable by aapt 10),
 * public/values/public.xml (the ids of the app's own R.java files), resources.ap_ and R.txt
 * (aapt), r-classes/ (the libraries' R classes, ids from R.txt), test-config/ (Robolectric's
 * com/android/tools/test_config.properties) and aar.properties (aar.main.classpath,
 * aar.test.classpath, aar.test.classpath.csv) for properties-maven-plugin.
 * It also lays out src/: the sources that the compilers read (APP_SRC less the given R.java files and
 * the files that EXCLUDES lists, plus STUBS), with the app's R classes for each of APP_R_PACKAGES
 * (comma-separated) generated from the final resource table.
 */
public class AarPrep {
  /**
   * Set once, at the start of main; unpack resolves its x/ directory against it, so it must be set
   * before any AAR is unpacked.
   */
  static Path out;
  /**
   * Empty means no swap, and remap then returns every id unchanged; when filled it holds exactly
   * two entries that map each type id to the other.
   */
  static Map<Integer, Integer> perm = new HashMap<>();   // aapt's type id -> R.java's type id

  public static void main(String[] a) throws Exception {
    // Argument a[8] (SELF) is read only into the fingerprint below, so editing this tool makes the
    // next build redo the work.
    out = Paths.get(a[0]).toAbsolutePath();
    List<Path> mainAars = list(a[1]), testAars = list(a[2]);
    Path manifest = Paths.get(a[3]).toAbsolutePath(), appRes = Paths.get(a[4]).toAbsolutePath();
    Path appSrc = Paths.get(a[5]), aapt = Paths.get(a[6]), frameworkRes = Paths.get(a[7]);
    Path excludes = Paths.get(a[9]), stubs = Paths.get(a[10]), assets = Paths.get(a[11]).toAbsolutePath();
    List<String> appPackages = Arrays.asList(a[12].split(","));
    Files.createDirectories(out);
    // A package a.b with a given R.java adds "a/b/R.java", a path relative to APP_SRC, which is
    // the form layOutSources compares against.
    Set<String> givenR = new HashSet<>();       // the given R.java files: the ids they pin, never compiled
    for (String pkg : appPackages)
      if (Files.exists(appSrc.resolve(pkg.replace('.', '/')).resolve("R.java"))) givenR.add(pkg.replace('.', '/') + "/R.java");
    Path srcOut = out.resolve("src");
    // Runs before the up-to-date check, so src/ follows every source edit even when the resource
    // steps are skipped; only R.java files under APP_SRC take part in the fingerprint.
    layOutSources(appSrc, stubs, excludes, givenR, srcOut);

    // 0. nothing to do when no input changed since the last run
    StringBuilder fp = new StringBuilder(String.join("\n", a)).append('\n');
    // The fingerprint holds the arguments, the text of both class path files, and for each file
    // under the roots its path, modification time in milliseconds and size.
    fp.append(Files.readString(Paths.get(a[1]))).append(Files.readString(Paths.get(a[2])));
    for (Path root : List.of(manifest, appRes, appSrc, Paths.get(a[8]), assets)) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        // Under APP_SRC only files named R.java count, because only their ids feed the resource
        // steps; the other sources are handled by layOutSources on every run.
        for (Path f : s.filter(Files::isRegularFile).filter(f -> root != appSrc || f.endsWith("R.java")).sorted()
            .collect(Collectors.toList()))
          fp.append(f).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append(' ').append(Files.size(f)).append('\n');
      }
    }
    Path fpFile = out.resolve("inputs.txt");
    // All three conditions must hold: aar.properties exists, the stored fingerprint matches, and
    // the first package's generated R.java is in src/. Only the later steps write that R.java, so
    // a cleared src/ forces them to run again.
    if (Files.exists(out.resolve("aar.properties")) && Files.exists(fpFile) && Files.readString(fpFile).contentEquals(fp)
        && Files.exists(srcOut.resolve(appPackages.get(0).replace('.', '/')).resolve("R.java"))) {
      System.out.println("AarPrep: up to date");
      return;
    }
    // With the fingerprint gone, a run that fails part way is never taken as up to date; the
    // fingerprint is written back only after the last output.
    Files.deleteIfExists(fpFile);

    // 1. unpack every AAR once (classes.jar, libs/*.jar, res/, R.txt, AndroidManifest.xml)
    Map<Path, Path> dirs = new LinkedHashMap<>();
    // An AAR named in both lists is unpacked once, and main AARs come first because union keeps
    // the order of the first list.
    for (Path aar : union(mainAars, testAars)) dirs.put(aar, unpack(aar));

    // 2. class path entries: each AAR's classes.jar and libs/*.jar, plus the generated R classes
    Path rClasses = out.resolve("r-classes"), testConfig = out.resolve("test-config");
    // The main class path uses only the main AARs, while the test class path uses both lists; both
    // also get the R classes compiled in step 7.
    List<String> mainCp = jars(mainAars, dirs), testCp = jars(union(mainAars, testAars), dirs);
    mainCp.add(rClasses.toString());
    testCp.add(rClasses.toString());
    testCp.add(testConfig.toString());

    // 3. resources: filtered copies of the main AARs' res/ dirs, in Maven's order (first -S wins)
    Map<String, String> macros = new HashMap<>();
    for (Path aar : mainAars) collectMacros(dirs.get(aar).resolve("res"), macros);
    // The app's macros are collected last, so a macro name defined both by a library and by the
    // app takes the app's body.
    collectMacros(appRes, macros);
    List<Path> resDirs = new ArrayList<>();
    for (Path aar : mainAars) {
      Path src = dirs.get(aar).resolve("res"), dst = out.resolve("res").resolve(dirs.get(aar).getFileName());
      if (!Files.isDirectory(src)) continue;
      // Each library's filtered copy is made once per unpacked directory and reused while KEY.done
      // exists; deleting the stamp forces a new filter pass. The app's res/ below is filtered
      // again on every run.
      Path stamp = out.resolve("res").resolve(dst.getFileName() + ".done");
      if (!Files.exists(stamp)) { filterRes(src, dst, macros); Files.writeString(stamp, ""); }
      resDirs.add(dst);
    }
    Path appResOut = out.resolve("app-res");      // the app's own res/, through the same filter
    filterRes(appRes, appResOut, macros);

    // 4. public.xml: pin the ids that the app's hand-written R.java files hold
    Map<String, String> givenIds = appRIds(appSrc);
    Set<String> defined = definedNames(appRes);
    Map<String, String> appIds = new TreeMap<>();
    // Ids of type id are always pinned, because ids.xml below declares them. Other ids are pinned
    // only when the app's own res/ defines the resource, so R.java ids for library resources are
    // not pinned.
    givenIds.forEach((k, id) -> { if (k.startsWith("id/") || defined.contains(k)) appIds.put(k, id); });
    // aapt 10 aborts unless attr is type 0x01 ("First type is not attr!"), so when R.java puts attr
    // elsewhere (0x7f04...), aapt gets attr and the type R.java puts at 0x01 swapped, and the swap is
    // undone afterwards in the compiled table and XML files (remapApk)
    perm = typeSwap(appIds);
    Path pub = out.resolve("public/values/public.xml");
    Files.createDirectories(pub.getParent());
    StringBuilder px = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    Map<String, String> realNames = dottedNames(appRes);   // R field Theme_App is resource Theme.App
    // Each pinned id is written in aapt's numbering. With no swap, style/Theme_App 0x7f0f0001
    // becomes name="Theme.App" id="0x7f0f0001"; with attr at 0x04 swapped, attr/foo 0x7f040002 is
    // written as 0x7f010002.
    appIds.forEach((k, id) -> px.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n",
        k.split("/")[0], realNames.getOrDefault(k, k.split("/")[1]), String.format("0x%08x", remap(Integer.decode(id))))));
    Files.writeString(pub, px.append("</resources>\n").toString());
    // aapt pins ids before it compiles layouts, so ids that only layouts create (@+id) are declared here
    Files.writeString(pub.resolveSibling("ids.xml"), "<resources>\n" + appIds.keySet().stream()
        .filter(k -> k.startsWith("id/")).map(k -> "  <item type=\"id\" name=\"" + k.substring(3) + "\"/>\n")
        .collect(Collectors.joining()) + "</resources>\n");

    // 5. aapt: one resource table for app + libraries; no R.java for the app (its R.java is given)
    List<String> cmd = new ArrayList<>(List.of(aapt.toString(), "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes.toString(), "-F", out.resolve("resources.ap_").toString(),
        "-J", out.resolve("aapt-unused-r").toString(), "--output-text-symbols", out.toString()));
    // The resource directories are passed in this order: the app's filtered res/, then OUT/public
    // (the parent of values/public.xml), then the libraries in Maven order.
    cmd.addAll(List.of("-S", appResOut.toString()));
    cmd.addAll(List.of("-S", pub.getParent().getParent().toString()));
    for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    Files.createDirectories(out.resolve("aapt-unused-r"));
    // All of the output is read before waitFor, so a full output pipe cannot stall aapt; stderr is
    // merged into the same stream.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes());
    log = log.lines().filter(l -> !l.contains("has no default translation") && !l.isBlank())
        .collect(Collectors.joining("\n"));
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + log + "\n" + String.join(" ", cmd));
    if (!log.isEmpty()) System.out.println(log);
    // After this, every id inside resources.ap_ is back in R.java's numbering; with no swap the
    // file is left as aapt wrote it.
    if (!perm.isEmpty()) remapApk(out.resolve("resources.ap_"));

    // 6. read the final ids; the app's R.java must agree with them
    Map<String, Integer> ids = new HashMap<>();
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = l.split(" ");
      // Each R.txt line reads "int TYPE NAME 0xID", and styleable lines are skipped because their
      // values are indexes. With attr swapped to 0x04, the line "int attr foo 0x7f010002" is
      // stored as attr/foo = 0x7f040002.
      if (f[0].equals("int") && !f[1].equals("styleable")) ids.put(f[1] + "/" + f[2], remap(Integer.decode(f[3])));
    }
    // Every pinned id must come back unchanged after aapt and the swap; a pinned name that is
    // absent from R.txt gives null here and also throws.
    for (var e : appIds.entrySet())
      if (!Integer.valueOf(Integer.decode(e.getValue())).equals(ids.get(e.getKey())))
        throw new RuntimeException("R.java says " + e.getKey() + "=" + e.getValue() + ", aapt gave " + ids.get(e.getKey()));

    // 7. R classes for the libraries, from each AAR's R.txt with the final ids; compiled here
    Path rSrc = out.resolve("r-src");
    // Cleared on every run, so an AAR that was dropped from the build leaves no R.java behind.
    deleteTree(rSrc);
    List<File> rFiles = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    for (Path aar : mainAars) {
      Path d = dirs.get(aar), rtxt = d.resolve("R.txt");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
      // AARs without an R.txt, or with an empty one, get no R class. When two AARs declare the
      // same package, only the first one in Maven order writes it.
      if (!m.find() || !seen.add(m.group(1))) continue;
      Path f = rSrc.resolve(m.group(1).replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, rJava(m.group(1), Files.readAllLines(rtxt), ids));
      rFiles.add(f.toFile());
    }
    deleteTree(rClasses);
    Files.createDirectories(rClasses);
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
      // Compiled only when at least one library R class exists; a compile error stops the build
      // with an exception.
      if (!rFiles.isEmpty() && !javac.getTask(null, fm, null, List.of("-d", rClasses.toString(), "-nowarn",
          "--release", "8", "-encoding", "UTF-8"), null, fm.getJavaFileObjectsFromFiles(rFiles)).call())
        throw new RuntimeException("compiling the library R classes failed");
    }

    // 7b. the app's own R classes, one per package that the code imports R from, all from R.txt
    List<String> rtxt = Files.readAllLines(out.resolve("R.txt"));
    // App R classes are built from the whole R.txt, so they also carry fields for library
    // resources. Removing final means the fields are not compile-time constants, so the compiler
    // does not inline their values into the classes that read them.
    for (String pkg : appPackages) {
      Path f = srcOut.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      writeIfChanged(f, rJava(pkg, rtxt, ids).replace("public static final int", "public static int")
          .replace("Generated by tools/AarPrep.java.", "The app's resources; generated by tools/AarPrep.java from the resource table."));
    }

    // 8. Robolectric finds the resource APK and the manifest through this file on the test class path
    Path tc = testConfig.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Matcher pk = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    pk.find();
    // The properties point at the manifest as given, the aapt output, the filtered app res/, the
    // assets directory and the manifest's package attribute.
    Properties t = new Properties();
    t.setProperty("android_merged_manifest", manifest.toString());
    t.setProperty("android_resource_apk", out.resolve("resources.ap_").toString());
    t.setProperty("android_merged_resources", appResOut.toString());
    t.setProperty("android_merged_assets", assets.toString());
    t.setProperty("android_custom_package", pk.group(1));
    try (Writer w = Files.newBufferedWriter(tc)) { t.store(w, "written by tools/AarPrep.java"); }

    Properties cp = new Properties();
    cp.setProperty("aar.main.classpath", String.join(File.pathSeparator, mainCp));
    cp.setProperty("aar.test.classpath", String.join(File.pathSeparator, testCp));
    // The same test class path, joined with commas instead of the platform path separator.
    cp.setProperty("aar.test.classpath.csv", String.join(",", testCp));
    try (Writer w = Files.newBufferedWriter(out.resolve("aar.properties"))) { cp.store(w, null); }
    // Written last, so a stored fingerprint that matches always belongs to a run that wrote every
    // output above.
    Files.writeString(fpFile, fp);
    System.out.printf("AarPrep: %d AARs (%d main), %d res dirs, %d library R classes, %d pinned app ids%n",
        dirs.size(), mainAars.size(), resDirs.size(), rFiles.size(), appIds.size());
  }

  /** Copies the sources to compile into dst (a file only when its content changed), and drops the rest. */
  static void layOutSources(Path appSrc, Path stubs, Path excludes, Set<String> givenR, Path dst) throws IOException {
    // Lines in EXCLUDES lose everything after '#' and are trimmed; blank lines are ignored, and a
    // path that does not exist under APP_SRC throws.
    Set<String> skip = new HashSet<>(givenR);
    if (Files.exists(excludes))
      for (String l : Files.readAllLines(excludes)) {
        l = l.replaceAll("#.*", "").trim();
        if (l.isEmpty()) continue;
        if (!Files.exists(appSrc.resolve(l))) throw new RuntimeException(excludes + " names a file that is not there: " + l);
        skip.add(l);
      }
    Set<Path> wanted = new HashSet<>();
    // App sources and stubs go into one tree. Only .java and .kt files are copied, and the skip
    // set applies only to APP_SRC, so a stub can stand in for an excluded file at the same path.
    for (Path root : List.of(appSrc, stubs)) {
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
        if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || (root == appSrc && skip.contains(rel))) continue;
        Path t = dst.resolve(rel);
        // A relative path that comes from both roots throws instead of letting one copy overwrite
        // the other.
        if (!wanted.add(t)) throw new RuntimeException("two copies of " + rel);
        Files.createDirectories(t.getParent());
        writeIfChanged(t, Files.readString(f));
      }
    }
    // Files left by earlier runs that are no longer wanted are deleted, except any file named
    // R.java, because main writes the app's R classes here after this method returns. Empty
    // directories stay behind.
    if (!Files.isDirectory(dst)) return;
    try (Stream<Path> s = Files.walk(dst)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
        if (!wanted.contains(f) && !f.getFileName().toString().equals("R.java")) Files.delete(f);
    }
  }

  static void writeIfChanged(Path f, String text) throws IOException {
    // A file whose text is unchanged is not rewritten, so its modification time stays the same.
    if (!Files.exists(f) || !Files.readString(f).equals(text)) Files.writeString(f, text);
  }

  /** type/name of each resource that the app's res/ defines (values, files, and @+id in layouts). */
  static Set<String> definedNames(Path res) throws IOException {
    Set<String> r = new HashSet<>();
    if (!Files.isDirectory(res)) return r;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      // The type comes from the directory name before the first '-', so layout-land gives layout.
      // Everything from the first dot of the file name is removed, so ic_x.9.png gives
      // layout-independent name ic_x.
      String type = f.getParent().getFileName().toString().split("-")[0], fname = f.getFileName().toString();
      // Non-XML files give no text, so they add only their file-based name and never any value or
      // @+id name.
      String text = fname.endsWith(".xml") ? Files.readString(f) : "";
      if (!type.equals("values")) r.add(type + "/" + fname.replaceFirst("\\..*", ""));
      else {
        Matcher m = VALUE.matcher(text);
        while (m.find()) {
          Matcher it = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group(2) + m.group(4));
          // <item type="id" name="x"> gives id/x, and <string-array name="a"> gives array/a; an
          // <item> without a type attribute gives the type "".
          String t = m.group(1).equals("item") ? (it.find() ? it.group(1) : "") : m.group(1).replaceAll(".*-array", "array");
          // Dots become underscores to match R field names: style Theme.App is recorded as
          // style/Theme_App.
          r.add(t + "/" + m.group(3).replace('.', '_'));
        }
        // Names that contain ':' (such as android:textColor) are not matched, so framework
        // attributes are not counted as the app's.
        Matcher at = Pattern.compile("<attr\\b[^>]*name=\"([^\":]+)\"").matcher(text);
        while (at.find()) r.add("attr/" + at.group(1).replace('.', '_'));
      }
      // Runs on every XML file, including values files, so an @+id inside a style value also
      // counts.
      Matcher id = Pattern.compile("@\\+id/(\\w+)").matcher(text);
      while (id.find()) r.add("id/" + id.group(1));
    }
    return r;
  }

  static List<Path> list(String file) throws IOException {
    String s = Files.readString(Paths.get(file)).trim();
    // A file that is empty or holds only whitespace gives an empty list instead of a single empty
    // path.
    return s.isEmpty() ? new ArrayList<>()
        : Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  static List<Path> union(List<Path> a, List<Path> b) {
    // Keeps the first occurrence in order: every entry of a, then the entries of b not already in
    // a.
    LinkedHashSet<Path> s = new LinkedHashSet<>(a);
    s.addAll(b);
    return new ArrayList<>(s);
  }

  static Path unpack(Path aar) throws IOException {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    // The hex hash of the full AAR path is added to the directory name, so two AARs with the same
    // file name in different places unpack to different directories.
    Path dir = out.resolve("x").resolve(name + "-" + Integer.toHexString(aar.toString().hashCode()));
    Path stamp = dir.resolve(".done");
    // The unpacked copy is reused while its stamp is at least as new as the AAR; otherwise the
    // directory is removed and filled again.
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)
      return dir;
    deleteTree(dir);
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        // Only classes.jar, R.txt, the manifest, jars under libs/ and files under res/ are
        // extracted; every other entry is skipped.
        if (e.isDirectory() || !(n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
            || (n.startsWith("libs/") && n.endsWith(".jar")) || n.startsWith("res/"))) continue;
        Path f = dir.resolve(n).normalize();
        // Entries whose path, after normalizing, would lie outside dir are skipped.
        if (!f.startsWith(dir)) continue;
        Files.createDirectories(f.getParent());
        Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // Creates dir even when no entry was extracted, so the stamp can always be written.
    Files.createDirectories(dir);
    Files.writeString(stamp, "");
    return dir;
  }

  static List<String> jars(List<Path> aars, Map<Path, Path> dirs) throws IOException {
    List<String> r = new ArrayList<>();
    for (Path aar : aars) {
      Path d = dirs.get(aar);
      if (Files.exists(d.resolve("classes.jar"))) r.add(d.resolve("classes.jar").toString());
      if (Files.isDirectory(d.resolve("libs")))
        try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.sorted().forEach(j -> r.add(j.toString())); }
    }
    return r;
  }

  // ---- making AAPT2-era library resources acceptable to aapt 10 (which knows API 29) ----
  static final Pattern NEW_API = Pattern.compile(".*-v(\\d+)(-.*)?$");
  /**
   * Group 1 is the macro name and group 2 its body. DOTALL lets a body span several lines, and the
   * leading whitespace is matched so that removing a macro leaves no blank line.
   */
  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
  /**
   * Group 1 is the element, group 3 the name attribute, and groups 2 and 4 hold the attributes
   * before and after the name, where an <item>'s type attribute is searched.
   */
  static final Pattern VALUE = Pattern.compile(
      "<(color|dimen|string|bool|integer|style|drawable|item|fraction|plurals|string-array|integer-array|array)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      // Only XML files in values directories (values, values-night and so on) are scanned; a later
      // definition of the same name overwrites an earlier one.
      for (Path f : s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))
          .collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String expandMacros(String s, Map<String, String> macros) {
    // Nested macros take several passes: with a → "@macro/b" and b → "4dp", "@macro/a" becomes
    // "@macro/b" and then "4dp". An unknown name is left as it stands, so a file holding one runs
    // all ten passes.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      s = m.appendTail(b).toString();
    }
    return s;
  }

  static void filterRes(Path src, Path dst, Map<String, String> macros) throws IOException {
    // The output directory is rebuilt from scratch, so files removed from src do not survive in
    // dst.
    deleteTree(dst);
    Files.createDirectories(dst);
    if (!Files.isDirectory(src)) return;
    Set<String> kept = new HashSet<>(), dropped = new TreeSet<>();
    StringBuilder aliases = new StringBuilder();
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    for (Path f : files) {
      String qdir = f.getParent().getFileName().toString(), type = qdir.split("-")[0];
      Matcher v = NEW_API.matcher(qdir);
      // aapt 10 only knows the framework of API 29: configurations for API 30+ go (they mostly
      // reference @android:color/system_* and other API 31+ names); see the stubs below
      boolean drop = v.matches() && Integer.parseInt(v.group(1)) >= 30;
      // Names are recorded for dropped files too, so that the stub pass below can find resources
      // that only dropped configurations define.
      Set<String> names = drop ? dropped : kept;
      String fname = f.getFileName().toString();
      // File-based names are recorded before the XML check, so images such as PNGs are counted as
      // well.
      if (!type.equals("values")) names.add(type + "/" + fname.substring(0, fname.indexOf('.') < 0 ? fname.length() : fname.indexOf('.')));
      if (!fname.endsWith(".xml")) {
        if (!drop) { Files.createDirectories(dst.resolve(qdir)); Files.copy(f, dst.resolve(qdir).resolve(fname)); }
        continue;
      }
      String s = Files.readString(f);
      if (type.equals("values")) {
        Matcher m = VALUE.matcher(s);
        while (m.find()) {
          String t = m.group(1), attrs = m.group(2) + m.group(4);
          if (t.equals("item")) {
            Matcher it = Pattern.compile("type=\"([^\"]+)\"").matcher(attrs);
            // The loop goes on to the next match, so an <item> without a type attribute adds no
            // name.
            if (!it.find()) continue;           // a style's <item>, not a resource
            t = it.group(1);
          }
          if (t.endsWith("-array")) t = "array";
          names.add(t + "/" + m.group(3));
        }
      }
      if (drop) continue;
      s = expandMacros(MACRO.matcher(s).replaceAll(""), macros);                  // <macro>: aapt2 only
      s = s.replace("<id name=", "<item type=\"id\" name=");                     // <id/>: aapt2 only
      // The format attribute is removed from android: attr declarations in either attribute order.
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
           .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "")              // API 31 attr
           .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      // A dimen whose value is a bare number, a percentage or a %p value is rewritten into item
      // form: <dimen name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>.
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      if (!type.equals("values")) s = s.replace("\"@id/", "\"@+id/");              // forward id references
      if (type.equals("navigation")) {
        // aapt 10 has no navigation/ type: the graph goes to xml/ and navigation/NAME becomes an alias of it
        String n = fname.substring(0, fname.length() - 4);
        qdir = qdir.replaceFirst("^navigation", "xml");
        fname = "aarprep_nav_" + fname;
        aliases.append(String.format("  <item type=\"navigation\" name=\"%s\">@xml/aarprep_nav_%s</item>\n", n, n));
      }
      Files.createDirectories(dst.resolve(qdir));
      Files.writeString(dst.resolve(qdir).resolve(fname), s);
    }
    // resources that only API 30+ configurations define get a neutral default, so R.txt names resolve
    StringBuilder stubs = new StringBuilder();
    for (String r : dropped) {
      // Only names that no kept configuration defines get a stub. For example, color/accent found
      // only in values-v31 becomes <item type="color" name="accent">#00000000</item>.
      if (kept.contains(r)) continue;
      String t = r.split("/")[0], n = r.split("/")[1];
      String v = Map.of("color", "#00000000", "dimen", "0dp", "bool", "false", "integer", "0", "string", "",
          "drawable", "#00000000").get(t);
      if (t.equals("style")) stubs.append("  <style name=\"").append(n).append("\"/>\n");
      else if (v != null) stubs.append(String.format("  <item type=\"%s\" name=\"%s\">%s</item>\n", t, n, v));
      else System.out.println("AarPrep: no stub for API 30+ only resource " + r + " in " + src);
    }
    stubs.append(aliases);
    if (stubs.length() > 0) {
      Files.createDirectories(dst.resolve("values"));
      // A single generated values file holds both the stubs and the navigation aliases; it is
      // written only when at least one of them exists.
      Files.writeString(dst.resolve("values/aarprep_generated.xml"), "<resources>\n" + stubs + "</resources>\n");
    }
  }

  // ---- the app's own R classes: R.java files holding 0x7f ids ----
  static Map<String, String> appRIds(Path srcRoot) throws IOException {
    Map<String, String> ids = new TreeMap<>();
    if (!Files.isDirectory(srcRoot)) return ids;
    List<Path> rs;
    try (Stream<Path> s = Files.walk(srcRoot)) {
      rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList());
    }
    // The field pattern accepts both final and non-final int fields, and both hex and decimal
    // values.
    Pattern cls = Pattern.compile("static final class (\\w+)"), fld = Pattern.compile("public static (?:final )?int (\\w+) = (0x[0-9a-fA-F]+|\\d+);");
    for (Path r : rs) {
      String type = null;
      for (String l : Files.readAllLines(r)) {
        Matcher c = cls.matcher(l), f = fld.matcher(l);
        if (c.find()) type = c.group(1);
        else if (f.find() && type != null && !type.equals("styleable")) {
          // Decimal values are normalized to eight hex digits, so 2130968576 becomes "0x7f040000"
          // and can be compared as text.
          String id = String.format("0x%08x", Long.decode(f.group(2)).intValue());   // R.java may use decimal
          if (!id.startsWith("0x7f")) continue;
          // The same type/name may appear in several R.java files, but only with one id; two
          // different ids throw.
          String prev = ids.put(type + "/" + f.group(1), id);
          if (prev != null && !prev.equals(id))
            throw new RuntimeException("two ids for " + type + "/" + f.group(1) + ": " + prev + ", " + id);
        }
      }
    }
    return ids;
  }

  static Map<String, String> dottedNames(Path res) throws IOException {
    Map<String, String> r = new HashMap<>();
    if (!Files.isDirectory(res)) return r;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))
          .collect(Collectors.toList())) {
        Matcher m = VALUE.matcher(Files.readString(f));
        while (m.find()) {
          Matcher it = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group(2) + m.group(4));
          String t = m.group(1).equals("item") ? (it.find() ? it.group(1) : "") : m.group(1).replaceAll(".*-array", "array");
          // Only dotted names are recorded, keyed by their R field form, so style/Theme_App maps
          // back to Theme.App; other names keep their field form in public.xml.
          if (m.group(3).contains(".")) r.put(t + "/" + m.group(3).replace('.', '_'), m.group(3));
        }
        Matcher at = Pattern.compile("<attr\\b[^>]*name=\"([^\":]+\\.[^\"]*)\"").matcher(Files.readString(f));
        while (at.find()) r.put("attr/" + at.group(1).replace('.', '_'), at.group(1));
      }
    }
    return r;
  }

  // ---- a library's R class: its R.txt names, the final ids; styleables re-sorted by id ----
  static String rJava(String pkg, List<String> rtxt, Map<String, Integer> ids) {
    Map<String, StringBuilder> classes = new TreeMap<>();
    Map<String, int[]> arrays = new LinkedHashMap<>();
    Map<String, String[]> children = new HashMap<>();
    for (String l : rtxt) {
      String[] f = l.trim().split(" ", 4);
      if (f.length < 4) continue;
      if (f[0].equals("int[]")) {
        String body = f[3].replaceAll("[{}\\s]", "");
        // A line such as "int[] styleable Foo { 0x010100d4, 0x7f040001 }" keeps its values in file
        // order, and its children array gets one slot per value.
        arrays.put(f[2], body.isEmpty() ? new int[0] : Arrays.stream(body.split(",")).mapToInt(x -> Integer.decode(x)).toArray());
        children.put(f[2], new String[arrays.get(f[2]).length]);
      }
    }
    String current = null;                  // R.txt lists a styleable's children right after it
    for (String l : rtxt) {
      String[] f = l.trim().split(" ", 4);
      if (f.length < 4) continue;
      if (f[0].equals("int[]")) { current = f[2]; continue; }
      if (!f[0].equals("int")) continue;
      if (f[1].equals("styleable")) {
        int idx = Integer.parseInt(f[3]);
        // A line such as "int styleable Foo_bar 1" stores "bar" at Foo's index 1. A child that
        // does not start with the current array's name, or whose index is too large, is reported
        // and left out.
        if (current != null && f[2].startsWith(current + "_") && idx < children.get(current).length)
          children.get(current)[idx] = f[2].substring(current.length() + 1);
        else System.out.println("AarPrep: cannot place " + pkg + ".R.styleable." + f[2]);
        continue;
      }
      Integer id = ids.get(f[1] + "/" + f[2]);
      if (id == null) System.out.println("AarPrep: " + pkg + ".R." + f[1] + "." + f[2] + " is not in the resource table; it stays 0");
      // Fields are grouped per type, and the TreeMap emits the type classes in name order.
      classes.computeIfAbsent(f[1], k -> new StringBuilder())
          .append(String.format("    public static final int %s = 0x%08x;\n", f[2], id == null ? 0 : id));
    }
    StringBuilder st = new StringBuilder();
    for (var e : arrays.entrySet()) {
      String name = e.getKey();
      String[] ch = children.get(name);
      Integer[] order = new Integer[ch.length];
      int[] val = new int[ch.length];
      for (int i = 0; i < ch.length; i++) {
        order[i] = i;
        int given = e.getValue()[i];
        // framework attributes keep their fixed 0x01 ids; the library's own attributes take the final id
        val[i] = (given >>> 24) == 0x01 ? given : ids.getOrDefault("attr/" + ch[i], 0);
      }
      // Sorted ascending as unsigned values, so framework 0x01 ids come before the 0x7f ids.
      Arrays.sort(order, Comparator.comparingLong(i -> val[i] & 0xffffffffL));
      st.append("    public static final int[] ").append(name).append(" = {")
          .append(Arrays.stream(order).map(i -> String.format("0x%08x", val[i])).collect(Collectors.joining(", ")))
          .append("};\n");
      // Indexes follow the sorted order. Children [bar 0x7f040001, background 0x010100d4] give
      // {0x010100d4, 0x7f040001}, Foo_background = 0 and Foo_bar = 1; a slot with no child name
      // keeps its value but gets no index field.
      for (int k = 0; k < order.length; k++)
        if (ch[order[k]] != null)
          st.append(String.format("    public static final int %s_%s = %d;\n", name, ch[order[k]], k));
    }
    if (st.length() > 0) classes.put("styleable", st);
    StringBuilder b = new StringBuilder("package " + pkg + ";\n\n/** Generated by tools/AarPrep.java. */\npublic final class R {\n  private R() {}\n");
    classes.forEach((t, body) -> b.append("  public static final class ").append(t).append(" {\n    private ")
        .append(t).append("() {}\n").append(body).append("  }\n"));
    return b.append("}\n").toString();
  }

  // ---- type ids: aapt 10 needs attr at 0x01 ----
  static Map<Integer, Integer> typeSwap(Map<String, String> appIds) {
    Map<String, Integer> want = new TreeMap<>();
    // The type id is the second byte of each pinned id, so attr ids 0x7f04xxxx give attr → 4.
    appIds.forEach((k, id) -> want.put(k.split("/")[0], (Integer.decode(id) >> 16) & 0xff));
    Integer attr = want.get("attr");
    boolean firstTaken = want.entrySet().stream().anyMatch(e -> e.getValue() == 1 && !e.getKey().equals("attr"));
    if (attr == null && firstTaken)
      throw new RuntimeException("R.java puts a type other than attr at 0x01 but pins no attr: cannot build with aapt 10");
    if (attr == null || attr == 1) return new HashMap<>();
    // For attr at 0x04 this gives {1→4, 4→1}; when no attr id is pinned, or attr is already at
    // 0x01, no swap is needed and the map is empty.
    return new HashMap<>(Map.of(1, attr, attr, 1));
  }

  static int remap(int id) {
    // Framework ids (0x01...) and 0 pass through unchanged. With {1→4, 4→1}, 0x7f010002 becomes
    // 0x7f040002, 0x7f020003 stays the same, and applying remap twice gives back the original id.
    if ((id >>> 24) != 0x7f) return id;
    Integer t = perm.get((id >> 16) & 0xff);
    return t == null ? id : (id & 0xff00ffff) | (t << 16);
  }

  static void remapApk(Path apk) throws IOException {
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (java.util.zip.ZipFile zf = new java.util.zip.ZipFile(apk.toFile());
         ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
      for (ZipEntry e : Collections.list(zf.entries())) {
        byte[] b = zf.getInputStream(e).readAllBytes();
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) remapTable(bb);
        else if (b.length > 8 && bb.getShort(0) == 0x0003 && bb.getShort(2) == 8) remapXml(bb);
        ZipEntry n = new ZipEntry(e.getName());
        // A STORED entry needs its size, compressed size and CRC before it is written; all other
        // entries use ZipOutputStream's default deflate.
        if (e.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32();
          crc.update(b);
          n.setMethod(ZipEntry.STORED);
          n.setSize(b.length);
          n.setCompressedSize(b.length);
          n.setCrc(crc.getValue());
        }
        zo.putNextEntry(n);
        zo.write(b);
        zo.closeEntry();
      }
    }
    // The rewritten archive replaces the original only after every entry has been written.
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  static void remapInt(ByteBuffer bb, int at) { bb.putInt(at, remap(bb.getInt(at))); }

  static void remapValue(ByteBuffer bb, int v) {        // Res_value: size, res0, dataType, data
    // The data type is the byte at offset 3 of Res_value, and the value itself is the int at
    // offset 4.
    int type = bb.get(v + 3) & 0xff;
    if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) remapInt(bb, v + 4);  // (dynamic) reference/attribute
  }

  static void remapTable(ByteBuffer bb) {
    // Walks the top-level chunks, from the end of the table header to the table's total size,
    // advancing by each chunk's own size.
    for (int c = bb.getShort(2); c < bb.getInt(4); c += bb.getInt(c + 4)) {
      if (bb.getShort(c) != 0x0200) continue;                                  // RES_TABLE_PACKAGE_TYPE
      int end = c + bb.getInt(c + 4);
      // The typeStrings offset sits at byte 268 of the package header: 8 bytes of chunk header, a
      // 4-byte id and a 128-character UTF-16 name.
      int pool = c + bb.getInt(c + 268);                                       // typeStrings
      // The string count is at pool+8, and the offset array starts right after the pool header.
      int count = bb.getInt(pool + 8), offs = pool + bb.getShort(pool + 2);
      int[] old = new int[count];
      for (int i = 0; i < count; i++) old[i] = bb.getInt(offs + 4 * i);
      // String i names type i+1. With {1↔4}, the offsets of strings 0 and 3 trade places, so each
      // type name follows its new id.
      for (int i = 0; i < count; i++) bb.putInt(offs + 4 * (perm.getOrDefault(i + 1, i + 1) - 1), old[i]);
      bb.putInt(pool + 16, bb.getInt(pool + 16) & ~1);                         // no longer sorted
      for (int t = c + bb.getShort(c + 2); t < end; t += bb.getInt(t + 4)) {
        int kind = bb.getShort(t) & 0xffff;
        if (kind != 0x0201 && kind != 0x0202) continue;                        // TYPE, TYPE_SPEC
        // In both TYPE and TYPE_SPEC chunks the type id is the byte at offset 8.
        bb.put(t + 8, (byte) (int) perm.getOrDefault(bb.get(t + 8) & 0xff, bb.get(t + 8) & 0xff));
        if (kind != 0x0201) continue;
        // The entry count is at +12, the start of the entries at +16, and the entry offset array
        // follows the chunk header.
        int n = bb.getInt(t + 12), entries = t + bb.getInt(t + 16), index = t + bb.getShort(t + 2);
        for (int i = 0; i < n; i++) {
          int off = bb.getInt(index + 4 * i);
          // An offset of -1 marks a configuration that has no value for that entry.
          if (off == -1) continue;
          int e = entries + off, size = bb.getShort(e) & 0xffff;
          // When flag bit 0 is clear, the entry is simple and its single Res_value follows the
          // entry header.
          if ((bb.getShort(e + 2) & 1) == 0) { remapValue(bb, e + size); continue; }
          remapInt(bb, e + 8);                                                 // bag parent
          // The map count is at e+12, and each 12-byte map item holds an attr id followed by a
          // Res_value.
          for (int j = 0, m = bb.getInt(e + 12); j < m; j++) {
            remapInt(bb, e + size + 12 * j);                                   // bag key (attr)
            remapValue(bb, e + size + 12 * j + 4);
          }
        }
      }
    }
  }

  static void remapXml(ByteBuffer bb) {
    for (int c = bb.getShort(2); c < bb.getInt(4); c += bb.getInt(c + 4)) {
      int kind = bb.getShort(c) & 0xffff, hs = bb.getShort(c + 2) & 0xffff;
      // The resource map is a flat array of attribute ids, and every one of them is remapped.
      if (kind == 0x0180) {                                                    // resource map
        for (int i = c + hs; i < c + bb.getInt(c + 4); i += 4) remapInt(bb, i);
      } else if (kind == 0x0102) {                                             // start element
        // The attribute start, size and count sit at offsets 8, 10 and 12 of the element
        // extension; each attribute's typed value starts at its byte 12.
        int ext = c + hs, start = bb.getShort(ext + 8), size = bb.getShort(ext + 10), n = bb.getShort(ext + 12);
        for (int k = 0; k < n; k++) remapValue(bb, ext + start + k * size + 12);
      } else if (kind == 0x0104) {                                             // CDATA
        // The CDATA extension holds a 4-byte string index followed by the typed value.
        remapValue(bb, c + hs + 4);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order visits children before their parents, so each directory is already empty
      // when it is deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
