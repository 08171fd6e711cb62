/*
 * Parses one anchor element into href and title through the shared TokenReader. It checks the
 * opening tag, content state and code page, then reads child tokens until the end token or a
 * nonzero status, and returns 0 on success or the failing status.
 */
package app.tree;

import java.io.IOException;

import logging.Logger2;

public class AnchorParser {

  public String href;
  public String title;

  public int parseAnchor(TokenReader reader) {
    Logger2.debug("xdmParParseAnchor");
    int status = reader.expectTag(5);
    if (status != 0) {
      return status;
    } else {
      status = reader.readContentState();
      if (status == 8) {
        return 0;
      } else if (status != 0) {
        Logger2.error("");
        return status;
      } else if ((status = reader.checkCodePage()) != 0) {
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
            return status;
          }
          // Token 10 fills href and token 15 fills title from reader.text after readText. Any
          // other token, including the -1 set after a read failure, sets status 2 and ends the
          // loop.
          if (token != 10) {
            if (token != 15) {
              status = 2;
            } else {
              status = reader.readText(token);
              this.title = reader.text;
            }
          } else {
            status = reader.readText(token);
            this.href = reader.text;
          }
        } while (status == 0);
        return status;
      }
    }
  }
}
