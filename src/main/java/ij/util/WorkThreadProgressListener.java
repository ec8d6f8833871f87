package ij.util;

import java.util.EventListener;

/**
 * An interface for listeners that a WorkThreadPool reports progress and status changes to.
 */
public interface WorkThreadProgressListener extends EventListener   {


   /**
    * Will be called when the pool status changes.
    * @param wpManager  The WorkThreadPool that reports the status change.
    * @param status The new status.
    */
   public void statusUpdate(WorkThreadPool wpManager, int status);

   /**
    * Will be called when the pool reports progress.
    * @param wpManager  The WorkThreadPool that reports the progress.
    * @param progressPercent The progress.
    */
   public void progressUpdate(WorkThreadPool wpManager, int progressPercent);

}
