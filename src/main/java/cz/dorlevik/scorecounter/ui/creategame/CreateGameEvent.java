/*
 * Defines the inputs the create-game form can report: an empty placeholder, text edits for the
 * title, winning score and round count, a chosen template, and three boolean toggles. Each case
 * that carries data is an immutable value object. Its equals, hashCode and toString depend only on
 * its one field, so two events with the same value compare equal and hash alike. Winning score and
 * round count stay raw strings, which leaves parsing to whoever handles the event. Constructors
 * that take a String or template reject null before storing it.
 */
package cz.dorlevik.scorecounter.ui.creategame;

import cz.dorlevik.scorecounter.domain.model.GameTemplate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Nested cases reach this base by calling super(null), which goes to the marker constructor at the
 * bottom; that constructor delegates to this private one.
 */
public abstract class CreateGameEvent {
    private CreateGameEvent() {
    }

    /**
     * Has no state, so the code here creates one shared INSTANCE and no equals or hashCode
     * override is given; instances are compared by identity.
     */
    public static final class Empty extends CreateGameEvent {
        public static final CreateGameEvent.Empty INSTANCE = new CreateGameEvent.Empty();

        private Empty() {
            // The null selects the marker constructor; the marker carries no value and is ignored.
            super(null);
        }
    }

    public static final class TitleChanged extends CreateGameEvent {
        private final String title;

        public TitleChanged(String title) {
            super(null);
            // Throws on a null title, so getTitle never returns null. An empty string is accepted
            // and stored unchanged.
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TitleChanged)) return false;
            TitleChanged that = (TitleChanged) other;
            // Both titles are non-null, so this is plain String equality by content; for example,
            // two TitleChanged("Poker") events are equal.
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: equal titles give equal String hash codes, so equal events land
            // in the same bucket of a hashed collection.
            return this.title.hashCode();
        }

        @Override
        public String toString() {
            return "TitleChanged(title=" + this.title + ")";
        }
    }

    public static final class TemplateSelected extends CreateGameEvent {
        private final GameTemplate template;

        public TemplateSelected(GameTemplate template) {
            super(null);
            // Event equality rests on GameTemplate.equals; if GameTemplate does not override it,
            // two selections are equal only when they hold the same object.
            Intrinsics.checkNotNullParameter(template, "template");
            this.template = template;
        }

        public final GameTemplate getTemplate() {
            return this.template;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TemplateSelected)) return false;
            TemplateSelected that = (TemplateSelected) other;
            if (!Intrinsics.areEqual(this.template, that.template)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.template.hashCode();
        }

        @Override
        public String toString() {
            return "TemplateSelected(template=" + this.template + ")";
        }
    }

    public static final class WinningScoreChanged extends CreateGameEvent {
        private final String winningScore;

        public WinningScoreChanged(String winningScore) {
            super(null);
            // Stored as the exact text entered, for example "" or "12a"; nothing here checks that
            // it is a number.
            Intrinsics.checkNotNullParameter(winningScore, "winningScore");
            this.winningScore = winningScore;
        }

        public final String getWinningScore() {
            return this.winningScore;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof WinningScoreChanged)) return false;
            WinningScoreChanged that = (WinningScoreChanged) other;
            if (!Intrinsics.areEqual(this.winningScore, that.winningScore)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.winningScore.hashCode();
        }

        @Override
        public String toString() {
            return "WinningScoreChanged(winningScore=" + this.winningScore + ")";
        }
    }

    public static final class CountOfRoundsChanged extends CreateGameEvent {
        private final String rounds;

        public CountOfRoundsChanged(String rounds) {
            super(null);
            // Raw text of the round count, not validated or converted here; an empty field arrives
            // as "".
            Intrinsics.checkNotNullParameter(rounds, "rounds");
            this.rounds = rounds;
        }

        public final String getRounds() {
            return this.rounds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CountOfRoundsChanged)) return false;
            CountOfRoundsChanged that = (CountOfRoundsChanged) other;
            if (!Intrinsics.areEqual(this.rounds, that.rounds)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.rounds.hashCode();
        }

        @Override
        public String toString() {
            return "CountOfRoundsChanged(rounds=" + this.rounds + ")";
        }
    }

    public static final class RoundCountingChanged extends CreateGameEvent {
        private final boolean value;

        public RoundCountingChanged(boolean value) {
            super(null);
            this.value = value;
        }

        public final boolean getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RoundCountingChanged)) return false;
            RoundCountingChanged that = (RoundCountingChanged) other;
            if (this.value == that.value) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // True maps to 1 and false to 0, and the branch below keeps those values, so the two
            // possible events hash to 1 and 0.
            int result = this.value ? 1 : 0;
            if (result != 0) {
                result = 1;
            }
            return result;
        }

        @Override
        public String toString() {
            return "RoundCountingChanged(value=" + this.value + ")";
        }
    }

    public static final class InterimResultsChanged extends CreateGameEvent {
        private final boolean value;

        public InterimResultsChanged(boolean value) {
            super(null);
            this.value = value;
        }

        public final boolean getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InterimResultsChanged)) return false;
            InterimResultsChanged that = (InterimResultsChanged) other;
            if (this.value == that.value) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as RoundCountingChanged: true hashes to 1 and false to 0, consistent
            // with the value comparison in equals.
            int result = this.value ? 1 : 0;
            if (result != 0) {
                result = 1;
            }
            return result;
        }

        @Override
        public String toString() {
            return "InterimResultsChanged(value=" + this.value + ")";
        }
    }

    public static final class ReverseScoringChanged extends CreateGameEvent {
        private final boolean reverseScoring;

        public ReverseScoringChanged(boolean reverseScoring) {
            super(null);
            this.reverseScoring = reverseScoring;
        }

        public final boolean getReverseScoring() {
            return this.reverseScoring;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ReverseScoringChanged)) return false;
            ReverseScoringChanged that = (ReverseScoringChanged) other;
            if (this.reverseScoring == that.reverseScoring) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = this.reverseScoring ? 1 : 0;
            if (result != 0) {
                result = 1;
            }
            return result;
        }

        @Override
        public String toString() {
            return "ReverseScoringChanged(reverseScoring=" + this.reverseScoring + ")";
        }
    }

    /**
     * The marker is ignored. Every nested case passes null here, and the call delegates to the
     * private no-argument constructor.
     */
    public CreateGameEvent(DefaultConstructorMarker marker) {
        this();
    }
}
