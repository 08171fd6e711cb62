package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import app.dm.wbxml.ListNode;
import logging.Logger2;

/** A Map command: the pairs of target and source node that it maps. */
public class Item extends SyncMlUtils {

  public int cmdId;
  public Link target;
  public Link source;
  public Block cred;
  public Meta meta;
  public ListNode mapItems = null;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(24)) != 0) {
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
          addMap(reader.context, this);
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
        case 25:
          DmNodeValue mapItem = new DmNodeValue();
          status = mapItem.parse(reader, token);
          this.mapItems = ListNode.append(this.mapItems, mapItem);
          break;
        case 26:
          this.meta = new Meta();
          status = this.meta.parse(reader);
          break;
        case 39:
          this.source = new Link();
          status = this.source.parse(reader, token);
          break;
        case 46:
          this.target = new Link();
          status = this.target.parse(reader, token);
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
