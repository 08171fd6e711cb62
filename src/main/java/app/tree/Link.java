package app.tree;

import java.io.IOException;

import logging.Logger2;

/** A Target or Source element: the node's URI and name. */
public class Link {

  public String uri;
  public String name;

  /** Reads the element {@code tag} (Target 46 or Source 39). */
  public int parse(TokenReader reader, int tag) {
    int status;
    if ((status = reader.expectTag(tag)) != 0) {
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
          return 0;
        case 23:
          status = reader.readText(token);
          this.uri = reader.text;
          break;
        case 22:
          status = reader.readText(token);
          this.name = reader.text;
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
