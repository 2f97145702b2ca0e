package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Represents the error event that we want to collect.
 *
 */
public class ErrorReport extends BaseErrorEvent implements EventSink {

  /**
   * Construct the error event and initialize with timestamp.
   */
  public ErrorReport() {
    this.setTimestamp(System.currentTimeMillis());
    this.setKind(ErrorKind.LEGIT);
  }

  public ErrorReport(String message) {
    this();
    this.setMessage(message);
  }

  public ErrorReport(Throwable er) {
    this();
    this.setMessage(stackTraceOf(er));
  }

  private String stackTraceOf(Throwable error) {
    String stackTraceString = null;
    try {
      if (error != null) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        error.printStackTrace(printWriter);
        Throwable cause = error.getCause();
        while (cause != null) {
          cause.printStackTrace(printWriter);
          cause = cause.getCause();
        }
        stackTraceString = writer.toString();
        printWriter.close();
        writer.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return stackTraceString;
  }

  /**
   * Sets this error event to be legitimate or not.
   *
   * @param originated True for {@link ErrorKind#LEGIT}, false for
   *        {@link ErrorKind#ALIEN}
   * @return This event itself
   */
  public ErrorReport setLegitimate(boolean originated) {
    this.setKind(originated ? ErrorKind.LEGIT : ErrorKind.ALIEN);
    return this;
  }

  @Override
  public void addTo(EventQueue queue, String name) {
    EventBucket bucket = null;
    if (queue.getBucketCount() > 0) {
      for (EventBucket eventBucket : queue.getBuckets()) {
        if (name.equals(eventBucket.getName())) {
          bucket = eventBucket;
          break;
        }
      }
    }
    if (bucket == null) {
      bucket = new EventBucket();
      bucket.setName(name);
      queue.addBucket(bucket);
    }
    bucket.addError(this);
  }
}
