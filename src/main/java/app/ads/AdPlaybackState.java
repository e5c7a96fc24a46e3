/*
 * Models where ad groups sit in media content and the play state of each ad in each group, as
 * immutable objects. The construction keeps one AdGroup per group time. adGroupTimesUs and
 * adGroups are parallel arrays that the lookups walk together. getAdGroupIndexAfterPositionUs and
 * getAdGroupIndexBeforePositionUs turn a playback position into the group to play next or the one
 * just passed, using AdGroup.hasUnplayedAds to skip finished groups. AdGroup finds the next
 * playable ad from per-ad states.
 */
package app.ads;

import android.net.Uri;

import java.util.Arrays;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.Bundleable;

import static com.google.android.exoplayer2.source.ads.AdPlaybackState.AD_STATE_AVAILABLE;
import static com.google.android.exoplayer2.source.ads.AdPlaybackState.AD_STATE_ERROR;
import static com.google.android.exoplayer2.source.ads.AdPlaybackState.AD_STATE_PLAYED;
import static com.google.android.exoplayer2.source.ads.AdPlaybackState.AD_STATE_SKIPPED;
import static com.google.android.exoplayer2.source.ads.AdPlaybackState.AD_STATE_UNAVAILABLE;


/** Represents the state of ad groups defined by the media. */
public final class AdPlaybackState {
   /**
    * Points at the creator of the ExoPlayer library's own AdPlaybackState class.
    */
   public static final Bundleable.Creator BUNDLE_CREATOR = com.google.android.exoplayer2.source.ads.AdPlaybackState.CREATOR;
   /**
    * Holds no ad groups, no ads id and a zero resume position. Its duration is C.TIME_UNSET,
    * which the lookups below read as having no end bound.
    */
   public static final AdPlaybackState EMPTY_STATE = new AdPlaybackState(null, new long[0], null, 0L, C.TIME_UNSET);
   /**
    * One entry per ad group, parallel to adGroupTimesUs, so entry i describes the group starting
    * at adGroupTimesUs[i].
    */
   public final AdGroup[] adGroups;
   public final Object adsId;
   public final long adResumePositionUs;
   public final long contentDurationUs;
   /**
    * Always equals adGroupTimesUs.length and is fixed at construction.
    */
   public final int adGroupCount;
   /**
    * Group start times in microseconds, where C.TIME_END_OF_SOURCE marks a group played at the
    * content's end.
    */
   public final long[] adGroupTimesUs;

   /**
    * A null adGroups gives each time a default AdGroup whose count is -1, so every such group
    * reports unplayed ads. A non-null array must match adGroupTimesUs in length, or checkArgument
    * throws IllegalArgumentException. The arrays are stored as passed in.
    */
   private AdPlaybackState(Object adsId, long[] adGroupTimesUs, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs) {
      Assertions.checkArgument(adGroups == null || adGroups.length == adGroupTimesUs.length);
      this.adsId = adsId;
      this.adGroupTimesUs = adGroupTimesUs;
      this.adResumePositionUs = adResumePositionUs;
      this.contentDurationUs = contentDurationUs;
      this.adGroupCount = adGroupTimesUs.length;
      if(adGroups == null) {
         adGroups = new AdGroup[this.adGroupCount];

         for(int adGroupIndex = 0; adGroupIndex < this.adGroupCount; ++adGroupIndex) {
            adGroups[adGroupIndex] = new AdGroup();
         }
      }

      this.adGroups = adGroups;
   }

   /**
    * True when positionUs lies before the group. A position of C.TIME_END_OF_SOURCE is before no group.
    */
   private boolean isBeforeAdGroup(long positionUs, long durationUs, int adGroupIndex) {
      if(positionUs == C.TIME_END_OF_SOURCE) {
         return false;
      }

      long adGroupTimeUs = this.adGroupTimesUs[adGroupIndex];
      if(adGroupTimeUs == C.TIME_END_OF_SOURCE) {
         // C.TIME_END_OF_SOURCE marks a group played at the end of the content.
         return durationUs == C.TIME_UNSET || positionUs < durationUs;
      }

      return positionUs < adGroupTimeUs;
   }

   /**
    * Returns the first group after positionUs that still has ads to play, or -1. A position of
    * C.TIME_END_OF_SOURCE, or one at or past a known duration, finds none. Example: with times {0,
    * 5000000, C.TIME_END_OF_SOURCE}, position 2000000 and duration 10000000, this gives 1 if that group
    * has unplayed ads. Otherwise group 2 gets the same test, then -1.
    */
   public int getAdGroupIndexAfterPositionUs(long positionUs, long durationUs) {
      if(positionUs == C.TIME_END_OF_SOURCE || (durationUs != C.TIME_UNSET && positionUs >= durationUs)) {
         return -1;
      }

      int adGroupIndex = 0;

      while(adGroupIndex < this.adGroupTimesUs.length) {
         long adGroupTimeUs = this.adGroupTimesUs[adGroupIndex];
         if((adGroupTimeUs == C.TIME_END_OF_SOURCE || adGroupTimeUs > positionUs) && this.adGroups[adGroupIndex].hasUnplayedAds()) {
            break;
         }

         ++adGroupIndex;
      }

      return adGroupIndex < this.adGroupTimesUs.length ? adGroupIndex : -1;
   }

   /**
    * Walks from the last group down to the first group that positionUs is not before, then returns
    * it if it still has ads to play, else -1. Example: with times {0, 5000000,
    * C.TIME_END_OF_SOURCE}, position 7000000 and duration 10000000, group 2 counts as ahead
    * because 7000000 < 10000000. Group 1 is not ahead because 7000000 is not below 5000000, so the
    * result is 1 if group 1 has unplayed ads. A position of C.TIME_END_OF_SOURCE stops at the last
    * group.
    */
   public int getAdGroupIndexBeforePositionUs(long positionUs, long durationUs) {
      // The backward scan finds the nearest group only if times ascend and C.TIME_END_OF_SOURCE groups
      // come last.
      int adGroupIndex = this.adGroupTimesUs.length - 1;

      while(adGroupIndex >= 0 && this.isBeforeAdGroup(positionUs, durationUs, adGroupIndex)) {
         --adGroupIndex;
      }

      // Only the nearest group passed is tested, so -1 comes back even when an earlier group still
      // has unplayed ads.
      return adGroupIndex < 0 || !this.adGroups[adGroupIndex].hasUnplayedAds() ? -1 : adGroupIndex;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(other == null || AdPlaybackState.class != other.getClass()) {
         return false;
      }

      AdPlaybackState that = (AdPlaybackState)other;
      // Arrays.equals on adGroups compares element by element through AdGroup.equals.
      return Util.areEqual(this.adsId, that.adsId) && this.adGroupCount == that.adGroupCount && this.adResumePositionUs == that.adResumePositionUs && this.contentDurationUs == that.contentDurationUs && Arrays.equals(this.adGroupTimesUs, that.adGroupTimesUs) && Arrays.equals(this.adGroups, that.adGroups);
   }

   @Override
   public int hashCode() {
      int result = this.adGroupCount * 31;
      Object adsId = this.adsId;
      // Each long is cast to int, which drops its high bits. Equal states still hash alike, so
      // this stays consistent with equals.
      return ((((result + (adsId == null ? 0 : adsId.hashCode())) * 31 + (int)this.adResumePositionUs) * 31 + (int)this.contentDurationUs) * 31 + Arrays.hashCode(this.adGroupTimesUs)) * 31 + Arrays.hashCode(this.adGroups);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // contentDurationUs is not written into this text.
      builder.append("AdPlaybackState(adsId=");
      builder.append(this.adsId);
      builder.append(", adResumePositionUs=");
      builder.append(this.adResumePositionUs);
      builder.append(", adGroups=[");

      for(int adGroupIndex = 0; adGroupIndex < this.adGroups.length; ++adGroupIndex) {
         builder.append("adGroup(timeUs=");
         builder.append(this.adGroupTimesUs[adGroupIndex]);
         builder.append(", ads=[");

         for(int adIndex = 0; adIndex < this.adGroups[adGroupIndex].states.length; ++adIndex) {
            builder.append("ad(state=");
            // Prints each ad's state as one letter: _ unavailable, R available, S skipped, P
            // played, ! error, ? any other value.
            switch(this.adGroups[adGroupIndex].states[adIndex]) {
            case AD_STATE_UNAVAILABLE:
               builder.append('_');
               break;
            case AD_STATE_AVAILABLE:
               builder.append('R');
               break;
            case AD_STATE_SKIPPED:
               builder.append('S');
               break;
            case AD_STATE_PLAYED:
               builder.append('P');
               break;
            case AD_STATE_ERROR:
               builder.append('!');
               break;
            default:
               builder.append('?');
            }

            builder.append(", durationUs=");
            // Reads durationsUs at every state index, so a group's durationsUs must be at least as
            // long as its states.
            builder.append(this.adGroups[adGroupIndex].durationsUs[adIndex]);
            builder.append(')');
            if(adIndex < this.adGroups[adGroupIndex].states.length - 1) {
               builder.append(", ");
            }
         }

         builder.append("])");
         if(adGroupIndex < this.adGroups.length - 1) {
            builder.append(", ");
         }
      }

      return builder.append("])").toString();
   }

   /**
    * Holds one group's ads. states and uris are parallel arrays of equal length, and a count of -1
    * means the number of ads in the group is not known.
    */
   public static final class AdGroup {
      public static final Bundleable.Creator BUNDLE_CREATOR = com.google.android.exoplayer2.source.ads.AdPlaybackState.AdGroup.CREATOR;
      public final int count;
      public final long[] durationsUs;
      public final int[] states;
      public final Uri[] uris;

      /**
       * Gives an empty group of unknown size. Within this class it is the only caller of the
       * private constructor, so every group made here has count -1 and empty arrays.
       */
      public AdGroup() {
         this(-1, new int[0], new Uri[0], new long[0]);
      }

      private AdGroup(int count, int[] states, Uri[] uris, long[] durationsUs) {
         Assertions.checkArgument(states.length == uris.length);
         this.count = count;
         this.states = states;
         this.uris = uris;
         this.durationsUs = durationsUs;
      }

      /**
       * Starting from -1 makes the scan test index 0 first.
       */
      public int getFirstAdIndexToPlay() {
         return this.getNextAdIndexToPlay(-1);
      }

      /**
       * Returns the first index after fromAdIndex in state AD_STATE_UNAVAILABLE or
       * AD_STATE_AVAILABLE. If none is left, it returns states.length.
       */
      public int getNextAdIndexToPlay(int fromAdIndex) {
         int adIndex = fromAdIndex + 1;

         while(adIndex < this.states.length) {
            int state = this.states[adIndex];
            // Unavailable and available ads can still be played.
            if(state == AD_STATE_UNAVAILABLE || state == AD_STATE_AVAILABLE) {
               break;
            }

            ++adIndex;
         }

         return adIndex;
      }

      /**
       * With count 3 and states {PLAYED, SKIPPED}, the first index to play is 2, which is below 3,
       * so the result is true. With three PLAYED states it is 3, so the result is false.
       */
      public boolean hasUnplayedAds() {
         return this.count == -1 || this.getFirstAdIndexToPlay() < this.count;
      }

      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         }

         if(other == null || AdPlaybackState.AdGroup.class != other.getClass()) {
            return false;
         }

         AdPlaybackState.AdGroup that = (AdPlaybackState.AdGroup)other;
         // Per-ad arrays are compared by content, not by reference.
         return this.count == that.count && Arrays.equals(this.uris, that.uris) && Arrays.equals(this.states, that.states) && Arrays.equals(this.durationsUs, that.durationsUs);
      }

      @Override
      public int hashCode() {
         return ((this.count * 31 + Arrays.hashCode(this.uris)) * 31 + Arrays.hashCode(this.states)) * 31 + Arrays.hashCode(this.durationsUs);
      }
   }
}
