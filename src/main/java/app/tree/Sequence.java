package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import app.dm.wbxml.CircularList;
import logging.Logger2;

/** A Sequence command: the commands it holds, to be run in their order. */
public class Sequence extends SyncMlUtils {

  public int cmdId;
  public int noResp;
  public Meta meta;
  public CircularList commands;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(36)) != 0) {
      return status;
    }
    status = reader.readContentState();
    if (status == 8) {
      return 0;
    }
    // True until addSequence has been called for this element.
    boolean sequencePending = true;
    int token = -1;
    while (true) {
      try {
        token = reader.nextToken();
      } catch (IOException e) {
        Logger2.error(e.toString());
        return 2;
      }
      if (sequencePending && token > 1 && token != 11 && token != 26 && token != 29) {
        addSequence(reader.context, this);
        sequencePending = false;
      }
      switch (token) {
        case 0:
          reader.readByte();
          reader.codePage = reader.readByte();
          break;
        case 1:
          reader.readByte();
          if (sequencePending) {
            addSequence(reader.context, this);
          }
          endSequence(reader.context);
          return 0;
        case 5:
          status = new ItemParser().parse(reader);
          break;
        case 6:
          status = new EntryParser().parse(reader);
          break;
        case 8:
          status = new ContainerParser().parse(reader);
          break;
        case 11:
          status = reader.readText(token);
          try {
            this.cmdId = Integer.parseInt(reader.text);
          } catch (NumberFormatException e) {
            Logger2.error(e.toString());
            status = 2;
          }
          break;
        case 13:
          status = new PropertyParser().parse(reader);
          break;
        case 16:
          status = new Frame().parse(reader);
          break;
        case 17:
          status = new Label().parse(reader);
          break;
        case 24:
          status = new Item().parse(reader);
          break;
        case 26:
          this.meta = new Meta();
          status = this.meta.parse(reader);
          break;
        case 29:
          this.noResp = reader.readFlag(token);
          break;
        case 32:
          status = new Footer().parse(reader);
          break;
        case 42:
          status = new Script().parse(reader);
          break;
        default:
          status = 2;
      }
      if (status != 0) {
        return status;
      }
    }
  }
}
