package cz.dorlevik.scorecounter;

/**
 * Kinds of analytics trackers that ScoreCounter hands out.
 */
public enum TrackerType {
    APP_TRACKER
}
