// Update client's SyncML parser: an Atomic inside an Atomic is a command of its own.
package app.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.dm.wbxml.FotaState;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContainerParserTest {
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();

    @Test
    public void nestedAtomicKeepsItsOwnCommandsAndTheOuterOnes() {
        // Atomic { CmdID 1, Atomic { CmdID 2, Add { CmdID 3 } }, Replace { CmdID 4 } }
        open(0x08);
        cmdId("1");
        open(0x08);
        cmdId("2");
        open(0x05);
        cmdId("3");
        message.write(0x01);
        message.write(0x01);
        open(0x20);
        cmdId("4");
        message.write(0x01);
        message.write(0x01);

        FotaState session = new FotaState();
        TokenReader reader = new TokenReader(session, message.toByteArray());
        ContainerParser outer = new ContainerParser();
        assertEquals(0, outer.parse(reader));

        assertEquals(1, outer.size);
        assertEquals(2, outer.extra.size);
        ContainerParser inner = (ContainerParser) outer.extra.get(0);
        assertEquals(2, inner.size);
        assertEquals(3, ((ItemParser) inner.extra.get(0)).length);
        assertEquals(4, ((Footer) outer.extra.get(1)).cmdId);
        assertSame(outer, session.bodyState.get(0));
        assertEquals(1, session.bodyState.size);
        assertEquals(0, session.cursorState.size);
    }

    private void open(int tag) {
        message.write(tag | 0x40);
    }

    private void cmdId(String id) {
        open(0x0B);
        message.write(0x03);
        byte[] text = id.getBytes(StandardCharsets.UTF_8);
        message.write(text, 0, text.length);
        message.write(0x00);
        message.write(0x01);
    }
}
