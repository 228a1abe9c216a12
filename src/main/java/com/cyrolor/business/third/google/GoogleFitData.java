package com.cyrolor.business.third.google;

/**
 * Holds the newest value from the newest bucket read through the Google API for each metric, plus
 * the timestamps that go with them.
 */
public class GoogleFitData {

   /** @Fields lastStep : 通过Google API取数的最新一桶里面的最新数值 */
   public int lastStep; //步数

   /** @Fields lastDistance : 通过Google API取数的最新一桶里面的最新数值 */
   public float lastDistance; //运动距离

   /** @Fields lastHeartRate : 通过Google API取数的最新一桶里面的最新数值 */
   public int lastHeartRate; //心率

   /** @Fields lastCal : 通过Google API取数的最新一桶里面的最新数值 */
   public float lastCal; //消耗卡路里

   /** @Fields lastHeight : 通过Google API取数的最新一桶里面的最新数值 */
   public float lastHeight; //身高

   /** @Fields lastWeight : 通过Google API取数的最新一桶里面的最新数值 */
   public float lastWeight; //体重

   /**
    * @Fields lastActiveDataTimestamp : 通过Google API取数的最新一桶里面的最新数值 与lastStep 同一个时间戳
    */
   public long lastActiveDataTimestamp;

   /**
    * @Fields lastHeartRateTimestamp : 通过Google API取数的最新一桶里面的最新数值 与lastHeartRate 同一个时间戳
    */
   public long lastHeartRateTimestamp;

   public long sleepStartTime;

   public long lastUploadTimestamp;

   public boolean enable;

   /**
    * Clears every cached reading and timestamp back to zero but leaves enable as it was, so a
    * reset never changes that flag.
    */
   public void resetData() {
      lastStep = 0;
      lastDistance = 0f;
      lastHeartRate = 0;
      lastCal = 0f;
      lastHeight = 0;
      lastWeight = 0;
      // Timestamps reset to 0 as well, so any later reading compares as newer.
      sleepStartTime = 0;
      lastActiveDataTimestamp = 0;
      lastHeartRateTimestamp = 0;
      lastUploadTimestamp = 0;
   }

}
