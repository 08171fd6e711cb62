/*
 * Parses a container element whose nested children, including further containers, are each handed
 * to their own parser with the same TokenReader. The container is passed once to addAtomic with
 * reader.context before the first nested child is parsed, or at the end token if no nested child
 * appeared. endAtomic is called when the end token is read. Scalar children fill size, kind and
 * item directly, and the first nonzero status stops parsing and is returned.
 */
package app.tree;

import java.io.IOException;

import app.devmgmt.SyncMlUtils;
import logging.Logger2;
import app.dm.wbxml.CircularList;

public class ContainerParser extends SyncMlUtils {

  public CircularList extra;
  public Meta item;
  public int kind;
  public int size;

  public int parse(TokenReader reader) {
    int status;
    if ((status = reader.expectTag(8)) != 0) {
      return status;
    } else if ((status = reader.readContentState()) == 8) {
      return 0;
    } else if (status != 0) {
      Logger2.error("");
      return status;
    } else {
      // True until addAtomic has been called for this element.
      boolean atomicPending = true;
      int token = -1;
      // The loop runs until the end token or a nonzero status. Tokens that do not set status leave
      // it at 0, because any earlier nonzero value has already returned.
      while (true) {
        try {
          token = reader.nextToken();
        } catch (IOException e) {
          Logger2.error(e.toString());
          token = -1;
        }
        // Token 1 closes the element: its byte is consumed, addAtomic runs if no nested child has
        // triggered it yet, and endAtomic follows on this path.
        if (token == 1) {
          reader.readByte();
          if (atomicPending) {
            addAtomic(reader.context, this);
          }
          endAtomic(reader.context);
          return 0;
        }
        // Token 0 switches the code page: two bytes are read, and the second becomes
        // reader.codePage.
        if (token == 0) {
          reader.readByte();
          token = reader.readByte();
          reader.codePage = token;
        } else if (token != 5) {
          if (token != 8) {
            if (token != 11) {
              if (token != 13) {
                if (token != 16) {
                  if (token != 17) {
                    if (token == 24) {
                      if (atomicPending) {
                        addAtomic(reader.context, this);
                        atomicPending = false;
                      }
                      status = new Item().parse(reader);
                    } else if (token != 26) {
                      if (token == 29) {
                        this.kind = reader.readFlag(token);
                      } else if (token != 32) {
                        if (token != 36) {
                          if (token != 42) {
                            // Tokens with no branch set status 2, which ends parsing. The -1 set
                            // after an IOException lands here too.
                            status = 2;
                          } else {
                            if (atomicPending) {
                              addAtomic(reader.context, this);
                              atomicPending = false;
                            }
                            status = new Script().parse(reader);
                          }
                        } else {
                          if (atomicPending) {
                            addAtomic(reader.context, this);
                            atomicPending = false;
                          }
                          status = new Sequence().parse(reader);
                        }
                      } else {
                        if (atomicPending) {
                          addAtomic(reader.context, this);
                          atomicPending = false;
                        }
                        status = new Footer().parse(reader);
                      }
                    } else {
                      // The parsed Meta is not kept from the local object; item is reassigned from
                      // reader.meta after parse returns.
                      this.item = new Meta();
                      status = ((Meta)this.item).parse(reader);
                      this.item = reader.meta;
                    }
                  } else {
                    if (atomicPending) {
                      addAtomic(reader.context, this);
                      atomicPending = false;
                    }
                    status = new Label().parse(reader);
                  }
                } else {
                  if (atomicPending) {
                    addAtomic(reader.context, this);
                    atomicPending = false;
                  }
                  status = new Frame().parse(reader);
                }
              } else {
                if (atomicPending) {
                  addAtomic(reader.context, this);
                  atomicPending = false;
                }
                status = new PropertyParser().parse(reader);
              }
            } else {
              // Token 11 is read as text and parsed as a decimal integer into size. Text such as
              // "12a" throws NumberFormatException and becomes status 2.
              status = reader.readText(token);
              try {
                this.size = Integer.parseInt(reader.text);
              } catch (NumberFormatException e) {
                Logger2.error(e.toString());
                status = 2;
              }
            }
          } else {
            if (atomicPending) {
              addAtomic(reader.context, this);
              atomicPending = false;
            }
            // Token 8 recurses into a new ContainerParser, so the calls nest: outer addAtomic,
            // then inner addAtomic and endAtomic, then outer endAtomic at its own end token.
            status = new ContainerParser().parse(reader);
          }
        } else {
          if (atomicPending) {
            addAtomic(reader.context, this);
            atomicPending = false;
          }
          status = new ItemParser().parse(reader);
        }
        if (status != 0) {
          return status;
        }
      }
    }
  }
}
