// Stand-in for Media3's export result: frames written and the output size in bytes.
package androidx.media3.transformer;

public final class ExportResult {
  public final int videoFrameCount;
  public final long fileSizeBytes;

  public ExportResult(int videoFrameCount, long fileSizeBytes) {
    this.videoFrameCount = videoFrameCount;
    this.fileSizeBytes = fileSizeBytes;
  }
}
