package app.devmgmt;

import app.dm.wbxml.CircularList;
import app.dm.wbxml.FotaState;
import app.tree.ContainerParser;
import app.tree.Sequence;
import app.tree.EntryParser;
import app.tree.Footer;
import app.tree.Frame;
import app.tree.Item;
import app.tree.ItemParser;
import app.tree.Label;
import app.tree.PropertyParser;
import app.tree.Script;

/**
 * Hands each command that the SyncML parsers read to the session. A command goes to the innermost
 * Atomic, Sequence or Sync being read, else to the message body's commands
 * ({@code FotaState.bodyState}); {@code FotaState.cursorState} holds the command lists of the
 * containers being read, innermost last.
 */
public class SyncMlUtils {

  public static void addAtomic(FotaState context, ContainerParser atomic) {
    atomic.extra = CircularList.create();
    open(context, atomic, atomic.extra);
  }

  public static void endAtomic(FotaState context) {
    close(context);
  }

  public static void addSequence(FotaState context, Sequence sequence) {
    sequence.commands = CircularList.create();
    open(context, sequence, sequence.commands);
  }

  public static void endSequence(FotaState context) {
    close(context);
  }

  public static void addSync(FotaState context, Script sync) {
    sync.commands = CircularList.create();
    open(context, sync, sync.commands);
  }

  public static void endSync(FotaState context) {
    close(context);
  }

  public static void addAlert(FotaState context, EntryParser alert) {
    current(context).add(alert);
  }

  public static void addAdd(FotaState context, ItemParser add) {
    current(context).add(add);
  }

  public static void addCopy(FotaState context, PropertyParser copy) {
    current(context).add(copy);
  }

  public static void addDelete(FotaState context, Frame delete) {
    current(context).add(delete);
  }

  public static void addExec(FotaState context, Label exec) {
    current(context).add(exec);
  }

  public static void addMap(FotaState context, Item map) {
    current(context).add(map);
  }

  public static void addReplace(FotaState context, Footer replace) {
    current(context).add(replace);
  }

  private static CircularList current(FotaState context) {
    CircularList open = (CircularList) context.cursorState.last();
    return open != null ? open : context.bodyState;
  }

  private static void open(FotaState context, Object container, CircularList commands) {
    current(context).add(container);
    context.cursorState.add(commands);
  }

  private static void close(FotaState context) {
    context.cursorState.removeLast();
  }
}
