package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import app.dm.wbxml.ListNode;
import logging.Logger2;

/** An Exec command: the item to run and the correlator of its result. */
public class Label extends SyncMlUtils {

  public int cmdId;
  public int noResp;
  public Block cred;
  public Meta meta;
  public ListNode items = null;
  public String correlator;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(17)) != 0) {
      return status;
    }
    status = reader.readContentState();
    if (status == 8) {
      return 0;
    }
    int token = -1;
    while (true) {
      try {
        token = reader.nextToken();
      } catch (IOException e) {
        Logger2.error(e.toString());
        token = -1;
      }
      switch (token) {
        case 0:
          reader.readByte();
          reader.codePage = reader.readByte();
          break;
        case 1:
          reader.readByte();
          addExec(reader.context, this);
          return 0;
        case 11:
          status = reader.readText(token);
          try {
            this.cmdId = Integer.parseInt(reader.text);
          } catch (NumberFormatException e) {
            Logger2.error(e.toString());
            status = 2;
          }
          break;
        case 14:
          this.cred = new Block();
          status = this.cred.parse(reader);
          break;
        case 20:
          this.items = reader.readList(this.items);
          break;
        case 26:
          this.meta = new Meta();
          status = this.meta.parse(reader);
          break;
        case 29:
          this.noResp = reader.readFlag(token);
          break;
        case 60:
          status = reader.readText(token);
          this.correlator = reader.text;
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
