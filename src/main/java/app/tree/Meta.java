package app.tree;

import java.io.IOException;

import logging.Logger2;

/** A Meta element: the MetInf values of a command or item, each as its text. */
public class Meta {

  public String format;
  public String type;
  public String size;
  public String maxMsgSize;
  public String maxObjSize;
  public String nextNonce;
  public String version;
  public String mark;
  public AnchorParser anchor;

  /** Reads a Meta element; the reader's {@code meta} is this Meta afterwards. */
  public int parse(TokenReader reader) {
    reader.meta = this;
    int status;
    if ((status = reader.expectTag(26)) != 0) {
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
        case 5:
          this.anchor = new AnchorParser();
          status = this.anchor.parseAnchor(reader);
          break;
        case 7:
          status = reader.readText(token);
          this.format = reader.text;
          break;
        case 11:
          status = reader.readText(token);
          this.mark = reader.text;
          break;
        case 12:
          status = reader.readText(token);
          this.maxMsgSize = reader.text;
          break;
        case 16:
          status = reader.readText(token);
          this.nextNonce = reader.text;
          break;
        case 18:
          status = reader.readText(token);
          this.size = reader.text;
          break;
        case 19:
          status = reader.readText(token);
          this.type = reader.text;
          break;
        case 20:
          status = reader.readText(token);
          this.version = reader.text;
          break;
        case 21:
          status = reader.readText(token);
          this.maxObjSize = reader.text;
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
