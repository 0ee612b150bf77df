/*
 * Stand-in for the device's dex listing (dalvik.system.DexFile): under Robolectric the app's classes
 * are not in a dex file, so ARouter.init would find no route. This shadow lists every class on
 * java.class.path instead, so ARouter finds the route, group and interceptor classes as on a device.
 */
package com.dornenix.stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFileClasses extends ShadowDexFile {

    private static String[] names;

    @Implementation
    protected static synchronized String[] getClassNameList(Object cookie) {
        if (names == null) {
            List<String> found = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                list(new File(entry), found);
            }
            names = found.toArray(new String[0]);
        }
        return names;
    }

    private static void list(File file, List<String> found) {
        if (file.isDirectory()) {
            scan(file, "", found);
        } else if (file.getName().endsWith(".jar")) {
            try (JarFile jar = new JarFile(file)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    add(e.nextElement().getName(), found);
                }
                // surefire's booter jar names the real class path in its manifest
                String classPath = jar.getManifest() == null ? null
                        : jar.getManifest().getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    for (String url : classPath.trim().split(" +")) {
                        list(new File(URI.create(url)), found);
                    }
                }
            } catch (IOException | IllegalArgumentException ignored) {
                // not a readable jar: nothing to list
            }
        }
    }

    private static void scan(File dir, String prefix, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f, prefix + f.getName() + "/", found);
            } else {
                add(prefix + f.getName(), found);
            }
        }
    }

    private static void add(String path, List<String> found) {
        if (path.endsWith(".class")) {
            found.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
