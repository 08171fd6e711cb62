/*
 * Parses an entry element. After the opening tag and content state checks, it reads child tokens
 * into index, header, extension, flags and text until the end token, where the filled object is
 * passed to addAlert with reader.context. A nonzero status from any child read stops parsing and
 * is returned without calling addAlert.
 */
package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import logging.Logger2;
import app.dm.wbxml.ListNode;

public class EntryParser extends SyncMlUtils {

  public Block header;
  public int index;
  public String text;
  public int flags = 0;
  public String label = null;
  public ListNode extension = null;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(6)) != 0) {
      return status;
    }
    status = reader.readContentState();
    if (status == 8) {
      return 0;
    }
    if (status != 0) {
      Logger2.error("");
      return status;
    }
    int token = -1;
    while (true) {
      try {
        token = reader.nextToken();
      } catch (IOException e) {
        Logger2.error(e.toString());
        token = -1;
      }
      // End of the element.
      if (token == 1) {
        reader.readByte();
        addAlert(reader.context, this);
        return 0;
      }
      if (token != 0) {
        if (token != 11) {
          if (token != 20) {
            if (token != 29) {
              if (token != 14) {
                if (token != 15) {
                  status = 2;
                } else {
                  status = reader.readText(token);
                  this.text = reader.text;
                }
              } else {
                // The Block is parsed in place, but header is then taken from reader.block, not
                // from the local instance.
                this.header = new Block();
                status = this.header.parse(reader);
                this.header = reader.block;
              }
            } else {
              this.flags = reader.readFlag(token);
            }
          } else {
            // readList receives the current list, so each repeated token 20 is passed the list
            // built so far; status is not changed.
            this.extension = reader.readList(this.extension);
          }
        } else {
          status = reader.readText(token);
          try {
            // Non-numeric text sets status 2; for example, "x1" stops the entry without addAlert.
            this.index = Integer.parseInt(reader.text);
          } catch (NumberFormatException e) {
            Logger2.error(e.toString());
            status = 2;
          }
        }
      } else {
        // Code page switch.
        reader.readByte();
        token = reader.readByte();
        reader.codePage = token;
      }
      if (status != 0) {
        return status;
      }
    }
  }
}
