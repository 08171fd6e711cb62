package app.tree;

import java.io.IOException;

import logging.Logger2;

/** A Cred element: the credential's Meta (its type and format) and its data. */
public class Block {

  public Meta meta;
  public String data;

  /** Reads a Cred element; the reader's {@code block} is this Block afterwards. */
  public int parse(TokenReader reader) {
    reader.block = this;
    int status;
    if ((status = reader.expectTag(14)) != 0) {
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
        default:
          status = 2;
      }
      if (status != 0) {
        return status;
      }
    }
  }
}
