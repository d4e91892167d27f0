/*
 * Runs two command-line programs as plain JUnit tests and checks their printed output for expected
 * lines. printed swaps System.out for a UTF-8 buffer around a single run. It restores the console
 * in finally, even when the program throws. Each test then searches the captured text.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;

import com.intellij.openapi.components.ComponentHost;
import com.midebex.zhongchou.bean.Text1Kt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The two programs outside the app, as plain JUnit: the DES demo and the IntelliJ component in its host's part. */
public class DemoProgramsTest {

    interface Program {
        void run() throws Exception;
    }

    /** What a command-line program prints. */
    static String printed(Program program) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing UTF-8 here and decoding UTF-8 at the return keeps the Chinese output comparable
        // with the expected strings.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            program.run();
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void desDemoDecryptsWhatItEncryptedAndCached() throws Exception {
        try {
            String out = printed(() -> Text1Kt.main(new String[0]));
            assertTrue(out, out.contains("des解密=abcdefg"));
            assertTrue(out, out.contains("读取缓存数据abcdefg"));
        } finally {
            // Removes the UserInfo.db file from the working directory in finally, so a failed run
            // leaves none behind either.
            new File("UserInfo.db").delete();
        }
    }

    @Test
    public void intellijHostLoadsAndDisposesComponent() throws Exception {
        String out = printed(() -> ComponentHost.main(new String[] {"wu.seal.jsontokotlin.TestApplication"}));
        assertTrue(out, out.contains("loaded component: wu.seal.jsontokotlin.TestApplication"));
        assertTrue(out, out.contains("disposed component: wu.seal.jsontokotlin.TestApplication"));
    }
}
