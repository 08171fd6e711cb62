package app.tree;

import java.io.IOException;

import logging.Logger2;

/** An Item (or MapItem) element: the node it targets, its source, its Meta and its data. */
public class DmNodeValue {

  public Link target;
  public Link source;
  public Meta meta;
  public String data;
  public int moreData;

  /** Reads the element {@code tag} (Item 20 or MapItem 25). */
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
        case 15:
          status = reader.readText(token);
          this.data = reader.text;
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
        case 52:
          this.moreData = reader.readFlag(token);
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
