/*
 * Parses a property element, which ContainerParser starts for child token 13, and passes the
 * result to addCopy with reader.context when the end token arrives. Child tokens fill count,
 * header, body, extra and mode. Block and Meta results are taken back from reader.block and
 * reader.meta after each parse. The do-while loop runs only while status is 0, so the first
 * failing child status is returned and addCopy is skipped.
 */
package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import logging.Logger2;
import app.dm.wbxml.ListNode;

public class PropertyParser extends SyncMlUtils {

  public Block header = null;
  public Meta body = null;
  public ListNode extra = null;
  public int count;
  public int mode;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(13)) != 0) {
      return status;
    } else {
      status = reader.readContentState();
      if (status == 8) {
        return 0;
      } else if (status != 0) {
        Logger2.error("");
        return status;
      } else {
        int token = -1;

        do {
          try {
            token = reader.nextToken();
          } catch (IOException exn) {
            Logger2.error(exn.toString());
            token = -1;
          }
          if (token == 1) {
            reader.readByte();
            addCopy(reader.context, this);
            return 0;
          }

          if (token != 0) {
            if (token != 11) {
              if (token != 14) {
                if (token != 20) {
                  if (token != 26) {
                    if (token != 29) {
                      // Unrecognized tokens, including the -1 set when nextToken throws, set
                      // status 2 and end the loop.
                      status = 2;
                    } else {
                      this.mode = reader.readFlag(token);
                    }
                  } else {
                    this.body = new Meta();
                    status = this.body.parse(reader);
                    this.body = reader.meta;
                  }
                } else {
                  this.extra = reader.readList(this.extra);
                }
              } else {
                this.header = new Block();
                status = this.header.parse(reader);
                this.header = reader.block;
              }
            } else {
              status = reader.readText(token);
              try {
                this.count = Integer.parseInt(reader.text);
              } catch (NumberFormatException exn) {
                Logger2.error(exn.toString());
                status = 2;
              }
            }
          } else {
            // Token 0 switches the code page: the second byte read becomes reader.codePage, and
            // status stays 0.
            reader.readByte();
            token = reader.readByte();
            reader.codePage = token;
          }
        } while (status == 0);
        return status;
      }
    }
  }
}
