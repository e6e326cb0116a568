import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the source files that the build compiles into one folder, as the list names them.
 * The list holds one path a line, relative to the source root: a folder (ending in '/') takes every
 * file under it, '!' before a path leaves that file or folder out again, '#' starts a comment.
 * Several lists may be given, separated by ':'; a folder stands for every *.txt in it.
 * Usage: java SelectSources.java <list>[:<list>...] <sourceRoot> <outDir>
 */
public class SelectSources {
  public static void main(String[] a) throws Exception {
    Path root = Paths.get(a[1]), out = Paths.get(a[2]);
    List<String> in = new ArrayList<>(), ex = new ArrayList<>();
    List<Path> lists = new ArrayList<>();
    for (String l : a[0].split(":")) {
      Path p = Paths.get(l);
      if (Files.isDirectory(p)) try (Stream<Path> s = Files.list(p)) { s.filter(x -> x.toString().endsWith(".txt")).sorted().forEach(lists::add); }
      else if (Files.exists(p)) lists.add(p);
    }
    for (Path list : lists) for (String l : Files.readAllLines(list)) {
      l = l.replaceAll("#.*", "").trim();
      if (l.isEmpty()) continue;
      if (l.startsWith("!")) ex.add(l.substring(1).trim()); else in.add(l);
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    List<Path> all;
    try (Stream<Path> s = Files.walk(root)) { all = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    int n = 0;
    for (Path f : all) {
      String rel = root.relativize(f).toString().replace('\\', '/');
      if (in.stream().noneMatch(p -> matches(rel, p)) || ex.stream().anyMatch(p -> matches(rel, p))) continue;
      Path t = out.resolve(rel);
      Files.createDirectories(t.getParent());
      Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      n++;
    }
    System.out.println("SelectSources: " + n + " files selected into " + out);
  }

  static boolean matches(String rel, String p) {
    return p.endsWith("/") ? rel.startsWith(p) : rel.equals(p);
  }
}
