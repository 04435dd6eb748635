package com.example.anglerxp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.fabricmc.loader.launch.Knot;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void launcherWeavesTheMixinAndStartsTheMod() throws Exception {
        Files.deleteIfExists(TestGame.CONFIG);
        // Five Golden Koi reach level 5 and unlock Ocean, chosen on the collection screen (J).
        String commands = "cast\ngive 4 #1007\ntick\ngive 1 #1007\ntick\nkey J\ntick\nkey RIGHT\nframe\n"
                + "key ESCAPE\nchat\nframe\nquit\n";
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(commands.getBytes(StandardCharsets.UTF_8)));
        String out;
        try {
            out = TestGame.printed(() -> Knot.main(new String[0]));
        } finally {
            System.setIn(in);
        }
        int tinted = out.indexOf("quad 0 427 0 240 #FFA7E1FB");
        assertTrue(tinted >= 0, out);
        assertTrue(out.indexOf("quad 0 427 0 240 #FFFFFFFF", tinted) > tinted, "chat is not tinted");
    }
}
