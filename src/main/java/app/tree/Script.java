package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import app.dm.wbxml.CircularList;
import logging.Logger2;

/** A Sync command: the commands it holds for the target and source it names. */
public class Script extends SyncMlUtils {

  public int cmdId;
  public int noResp;
  public Block cred;
  public Link target;
  public Link source;
  public Meta meta;
  public int numberOfChanges;
  public CircularList commands;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(42)) != 0) {
      return status;
    }
    status = reader.readContentState();
    if (status == 8) {
      return 0;
    }
    // True until addSync has been called for this element.
    boolean syncPending = true;
    int token = -1;
    while (true) {
      try {
        token = reader.nextToken();
      } catch (IOException e) {
        Logger2.error(e.toString());
        token = -1;
      }
      if (syncPending && (token == 5 || token == 8 || token == 13 || token == 16 || token == 32
          || token == 36)) {
        addSync(reader.context, this);
        syncPending = false;
      }
      switch (token) {
        case 0:
          reader.readByte();
          reader.codePage = reader.readByte();
          break;
        case 1:
          reader.readByte();
          if (syncPending) {
            addSync(reader.context, this);
          }
          endSync(reader.context);
          return 0;
        case 5:
          status = new ItemParser().parse(reader);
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
        case 14:
          this.cred = new Block();
          status = this.cred.parse(reader);
          break;
        case 16:
          status = new Frame().parse(reader);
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
        case 36:
          status = new Sequence().parse(reader);
          break;
        case 39:
          this.source = new Link();
          status = this.source.parse(reader, token);
          break;
        case 46:
          this.target = new Link();
          status = this.target.parse(reader, token);
          break;
        case 51:
          status = reader.readText(token);
          try {
            this.numberOfChanges = Integer.parseInt(reader.text);
          } catch (NumberFormatException e) {
            Logger2.error(e.toString());
            status = 2;
          }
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
