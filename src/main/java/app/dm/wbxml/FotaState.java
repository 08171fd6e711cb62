/*
 * Groups the mutable state of one management session in public fields that other classes read and
 * write directly. This covers protocol settings, identities, buffers, parser cursors and six
 * CircularList state lists. Buffer limits start at 7168 (7 × 1024), 5120 (5 × 1024) and 1048576
 * (1024 × 1024) bytes. releaseStates drops the state lists, after which those fields are null and
 * must be checked before use.
 */
package app.dm.wbxml;

import app.dm.state.AtomicState;
import app.dm.state.DmResponseHandler;
import app.dm.state.UicState;
import app.dm.state.XdmState;
import app.tree.ContainerParser;
import app.tree.DmNodeValue;
import app.tree.Sequence;
import app.tree.EntryParser;
import app.tree.Link;
import app.tree.TreeElement;

import java.io.ByteArrayOutputStream;

/** DM oturumunun durum alanları */
public class FotaState {

    public int errorCode;
    public int index;
    public int minDepth = -8;
    public int maxDepth = -8;
    public String uri = "";

    public boolean isConnected;

    public ContainerParser pendingEvent;
    public DmResponseHandler responseHandler;
    public AtomicState requestHandler;

    public int depth;

    public EntryParser dmCursor;
    public ListNode headNode = null;
    public DmNodeValue currentItem;
    public boolean hasPendingAck;
    public CircularList scratchState = CircularList.create();
    public ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
    public CircularList bodyState = CircularList.create();
    public CircularList sessionState = CircularList.create();
    public CircularList headerState = CircularList.create();
    public CircularList footerState = CircularList.create();
    public CircularList cursorState = CircularList.create();
    public DataTree nodeBuffer = new DataTree();

    public Sequence rootNode;

    public Link rootCursor;

    public int recvBufferSize = 7168;
    public int sendBufferSize = 5120;
    public int maxMessageSize = 1048576;
    public int maxSendChunk = 5120;
    public int maxReceiveSize = 1048576;
    public boolean isIncrementalMode;

    public String clientId = "";
    public String serverId = "";
    public String sessionKey = "";
    public String deviceId = "";
    public String vendorName = "";
    public String productName = "";
    public String softwareVersion = "";
    /**
     * Fixed 128-byte arrays, allocated once per instance.
     */
    public byte[] nonceBuffer = new byte[128];
    public byte[] digestBuffer = new byte[128];
    public String imei = "";
    public String imsi = "";
    public String authNonce = "";
    public String contentType = "";
    public String mimeType = "";
    public boolean useCompression = false;
    public boolean isSecure = false;
    public boolean isRunning;
    public boolean isPaused = false;
    public boolean isReady;

    public DmNodeValue eventListener = null;
    public int retryCount = 0;
    public int length;
    public int startIndex = -1;
    public int endIndex = -1;
    public int lowerThreshold;
    public int upperThreshold;

    /**
     * Every session starts in XDM_STATE_INIT with no UI state.
     */
    public XdmState xdmState = XdmState.XDM_STATE_INIT;

    public int protocolVersion = 1;
    public int sequenceNo = 0;
    public int batchSize = 1;

    public int errorRetryCount = 0;

    public char separator = '\0';


    public Record eventQueue = new Record();
    public CommandWriter commandQueue = new CommandWriter();
    public CircularList pendingState = null;

    public boolean   hasTransferred = false;

    public boolean fileTransferMode = false;
    public boolean isHeaderValid = false;

    public TreeElement pendingElement = null;

    public UicState uicState = UicState.UIC_NONE;
    public TokenState parseState;

    /**
     * headNode is already null from its initializer, so construction leaves every field at its
     * declared default.
     */
    public FotaState() {
        headNode = null;
    }

    /** Durum listelerini bırakır */
    public void releaseStates() {
        if (headerState != null) {
            headerState = null;
        }
        if (bodyState != null) {
            bodyState = null;
        }
        if (footerState != null) {
            footerState = null;
        }
        if (cursorState != null) {
            cursorState = null;
        }
        if (scratchState != null) {
            scratchState = null;
        }
        if (sessionState != null) {
            sessionState = null;
        }
    }


}
