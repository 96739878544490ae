// Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's source launcher:
//   java tools/AndroidPrep.java <aar-list-file> <project-dir> <build-dir> <app-package> <framework-res.apk>
//        <android-all.jar> <more R packages, colon-separated>
// 1. unpacks every AAR named in <aar-list-file> (written by dependency:build-classpath) to
//    <build-dir>/aar/<name>/, and its classes.jar + libs/*.jar into <build-dir>/classes, so that the
//    compilers and the tests see them;
// 2. runs aapt over src/main/res, the stand-ins' stubs/*/res and the libraries' res: resource APK
//    <build-dir>/resources.ap_ and R.java for the app, its module packages and every library package
//    into <build-dir>/generated-sources/r;
// 3. writes <build-dir>/test-classes/com/android/tools/test_config.properties for Robolectric.
// An AAR still written against the old support library (multipicker) is first rewritten to AndroidX
// by Google's jetifier, which Maven puts on this program's class path (-cp <build-dir>/jetifier/*).
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

public class AndroidPrep {
  static Path project, target;

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    Path aarList = Paths.get(args[0]);
    project = Paths.get(args[1]).toAbsolutePath();
    target = Paths.get(args[2]).toAbsolutePath();
    String appPackage = args[3];
    String frameworkRes = args[4];
    Path androidAll = Paths.get(args[5]);
    Path classes = target.resolve("classes"), aarDir = target.resolve("aar");
    Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
    Files.createDirectories(classes);

    List<Path> aars = new ArrayList<>();
    for (String p : Files.readString(aarList).trim().split(File.pathSeparator))
      if (!p.isBlank()) aars.add(Paths.get(p.trim()));
    Collections.sort(aars);

    List<String> resArgs = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    for (String p : args[6].split(":")) if (!p.isBlank()) packages.add(p.trim());
    List<Path> ownRes = new ArrayList<>(List.of(project.resolve("src/main/res")));
    if (Files.isDirectory(project.resolve("stubs")))
      try (var s = Files.list(project.resolve("stubs"))) {
        s.map(d -> d.resolve("res")).filter(Files::isDirectory).sorted().forEach(ownRes::add);
      }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      if (usesSupportLibrary(aar)) aar = jetify(aar, aarDir.resolve("_jetified").resolve(aar.getFileName()));
      Path out = aarDir.resolve(name);
      unzip(aar, out, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml")
          || e.startsWith("res/") || (e.startsWith("libs/") && e.endsWith(".jar")));
      List<Path> jars = new ArrayList<>();
      if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
      if (Files.isDirectory(out.resolve("libs")))
        try (var s = Files.list(out.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path jar : jars)
        unzip(jar, classes, e -> !e.startsWith("META-INF/versions/") && !e.equals("module-info.class")
            && !e.equals("META-INF/MANIFEST.MF") && !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"));
      Path manifest = out.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (m.find() && !m.group(1).equals(appPackage)) packages.add(m.group(1));
      }
      Path res = out.resolve("res");
      if (Files.isDirectory(res)) {
        fixResources(res);
        resArgs.add("-S");
        resArgs.add(res.toString());
      }
    }

    // aapt1 rejects @id/x when x is only created (@+id/x) later or in another file: declare every id
    Path idsRes = aarDir.resolve("_ids/res");
    Set<String> ids = new TreeSet<>();
    List<Path> resDirs = new ArrayList<>();
    for (int i = 1; i < resArgs.size(); i += 2) resDirs.add(Paths.get(resArgs.get(i)));
    resDirs.addAll(ownRes);
    Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_]+)");
    for (Path d : resDirs) {
      if (!Files.isDirectory(d)) continue;
      try (var s = Files.walk(d)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".xml")).toList()) {
          Matcher m = idRef.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(idsRes.resolve("values"));
    Files.writeString(idsRes.resolve("values/ids.xml"), idsXml.append("</resources>\n"));
    resArgs.add("-S");
    resArgs.add(idsRes.toString());

    Path frameworkExt = buildFrameworkExtension(frameworkRes, androidAll);

    deleteTree(rDir);
    Files.createDirectories(rDir);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", frameworkRes, "-I", frameworkExt.toString(), "-J", rDir.toString(), "-F", apk.toString(),
        "--custom-package", appPackage));
    for (Path res : ownRes)
      if (Files.isDirectory(res)) {
        cmd.add("-S");
        cmd.add(res.toString());
      }
    if (Files.isDirectory(project.resolve("src/main/assets"))) {
      cmd.add("-A");
      cmd.add(project.resolve("src/main/assets").toString());
    }
    cmd.addAll(resArgs);
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // noise from linking against two "android" packages: "ResourceType W ... entry index(1607) is
    // beyond type entryCount(1543)" and "warning: Package not found for resource #01010647"
    long noise = 0;
    for (String line : new String(p.getInputStream().readAllBytes()).split("\n")) {
      if (line.contains("ResourceType W") || line.startsWith("warning: Package not found for resource #01")) noise++;
      else if (!line.isBlank()) System.out.println(line);
    }
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    System.out.println("AndroidPrep: " + noise + " aapt warnings about the framework extension not shown");

    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_resource_apk=" + apk + "\n"
        + "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_custom_package=" + appPackage + "\n");
    System.out.printf("AndroidPrep: %d AARs, %d library packages, %d ms%n", aars.size(), packages.size(),
        System.currentTimeMillis() - t0);
  }

  static final int MAX_RES_API = 35; // the API of android-all (framework-ext.apk fills 30..35)
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");

  /** Rewrites what aapt 10 (aapt1) cannot read in resources compiled for aapt2. */
  static void fixResources(Path res) throws IOException {
    // folders for APIs newer than android-all may name framework resources nobody here knows
    try (var s = Files.list(res)) {
      for (Path d : s.toList()) {
        Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
        if (v.find() && Integer.parseInt(v.group(1)) > MAX_RES_API) deleteTree(d);
      }
    }
    List<Path> xmls;
    try (var s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String text = Files.readString(f), orig = text;
      // <macro name="m">value</macro> (aapt2 inlines them): remember, drop, expand @macro/m below
      Matcher m = MACRO.matcher(text);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      text = MACRO.matcher(text).replaceAll("");
      // <id name="x"/> -> <item type="id" name="x"/>
      text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // <dimen name="x">30%</dimen>: aapt1 says "Fraction types not allowed" -> typed <item>
      text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>",
          "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // a format on a framework attr (<attr format="dimension" name="android:translationX"/>) is a
      // redefinition for aapt1: drop the format
      m = ATTR_TAG.matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String tag = m.group();
        if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
      }
      m.appendTail(sb);
      text = sb.toString();
      if (!text.equals(orig)) Files.writeString(f, text);
    }
    if (macros.isEmpty()) return;
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmls) {
      String text = Files.readString(f), orig = text;
      for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
        Matcher m = ref.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IOException("unknown macro " + m.group() + " in " + f);
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        text = sb.toString();
      }
      if (!text.equals(orig)) Files.writeString(f, text);
    }
  }

  /**
   * Debian's framework-res.apk is API 29; AAR resources name newer framework resources
   * (android:lStar in core's ColorStateListItem, @android:color/system_neutral1_600 in values-v31...).
   * Build a second "android" package (aapt -x, package id 0x01) holding every resource that
   * android-all's android.R has and framework-res lacks, at android.R's own ids (public.xml), with
   * dummy values: aapt links against both (-I twice), and at run time Robolectric's real framework
   * answers for those ids.
   */
  static Path buildFrameworkExtension(String frameworkRes, Path androidAll) throws Exception {
    Path dir = target.resolve("framework-ext"), apk = target.resolve("framework-ext.apk");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Process dump = new ProcessBuilder("aapt", "dump", "resources", frameworkRes)
        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    Set<String> known = new HashSet<>();
    Matcher spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:\\s]+):").matcher(
        new String(dump.getInputStream().readAllBytes()));
    while (spec.find()) known.add(spec.group(1));
    if (dump.waitFor() != 0 || known.isEmpty()) throw new IllegalStateException("aapt dump failed");
    Map<String, String> dummy = Map.of(
        "attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
        "color", "<color name=\"%s\">#00000000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
        "string", "<string name=\"%s\"></string>", "integer", "<integer name=\"%s\">0</integer>",
        "bool", "<bool name=\"%s\">false</bool>", "id", "<item type=\"id\" name=\"%s\"/>",
        "drawable", "<drawable name=\"%s\">#00000000</drawable>",
        "fraction", "<item type=\"fraction\" name=\"%s\">0%%</item>");
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    int count = 0;
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (Class<?> type : cl.loadClass("android.R").getDeclaredClasses()) {
        String t = type.getSimpleName();
        if (!dummy.containsKey(t)) continue; // style names lose their dots in R; files need files
        // API 34+ put some attrs under a second type code (0x01b7....): aapt1 allows one per type
        Map<Integer, Integer> typeCodes = new HashMap<>();
        for (java.lang.reflect.Field f : type.getFields())
          if (f.getType() == int.class) typeCodes.merge((f.getInt(null) >>> 16) & 0xff, 1, Integer::sum);
        if (typeCodes.isEmpty()) continue;
        int mainCode = typeCodes.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        for (java.lang.reflect.Field f : type.getFields()) {
          if (f.getType() != int.class || known.contains(t + "/" + f.getName())) continue;
          int id = f.getInt(null);
          if ((id >>> 24) != 0x01 || ((id >>> 16) & 0xff) != mainCode) continue;
          values.append("  ").append(String.format(dummy.get(t), f.getName())).append('\n');
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t, f.getName(), id));
          count++;
        }
      }
    }
    Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Process p = new ProcessBuilder("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed on " + dir);
    System.out.println("AndroidPrep: framework-ext.apk with " + count + " resources newer than framework-res");
    return apk;
  }

  /** An AAR whose code still calls the support library's classes (not its own support-named ones). */
  static boolean usesSupportLibrary(Path aar) throws IOException {
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      ZipEntry classes = zip.getEntry("classes.jar");
      if (classes == null) return false;
      try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; )
          if (e.getName().endsWith(".class") && new String(jar.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1)
              .contains("android/support/v4/app/Fragment")) return true;
      }
      return false;
    }
  }

  static Path jetify(Path aar, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null);
    processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
    System.out.println("AndroidPrep: jetified " + aar.getFileName());
    return out;
  }

  interface Filter { boolean accept(String entry); }

  static void unzip(Path zip, Path dest, Filter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (var s = Files.walk(dir)) {
      s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
  }
}
