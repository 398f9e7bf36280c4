/*
 * Sums each player's score and writes an HTML page off the main thread, then on the main thread
 * offers it through a share chooser. rounds holds Round objects and players holds Player objects
 * in seat order. A round's position, taken modulo the player count, picks its player. results adds
 * a table of totals, and scores adds a grid of every score, one line per round of play.
 */
package cz.dorlevik.scorecounter.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;

import cz.dorlevik.scorecounter.R;
import cz.dorlevik.scorecounter.containers.Player;
import cz.dorlevik.scorecounter.containers.Round;

import java.util.List;

/**
 * Builds the export of a game in the background, as HTML: the total of each player and/or the
 * scores of all rounds (the two entries of R.array.exports), and hands it to a chooser to send.
 */
public class ScoreCalculationTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final List rounds;
    private final List players;
    private final boolean results;
    private final boolean scores;

    public ScoreCalculationTask(Context context, List rounds, List players, boolean results, boolean scores) {
        this.context = context;
        this.rounds = rounds;
        this.players = players;
        this.results = results;
        this.scores = scores;
    }

    @Override
    protected String doInBackground(Void... params) {
        // titles[0] heads the totals and titles[1] the score grid.
        String[] titles = context.getResources().getStringArray(R.array.exports);
        int count = players.size();
        int[] totals = new int[count];
        // Example with 3 players: position 5 gives (5 - 1) % 3 = 1, the second player.
        for (Object round : rounds) {
            // positions run from 1 over all players in turn
            totals[(((Round) round).getPosition() - 1) % count] += ((Round) round).getScore();
        }
        StringBuilder html = new StringBuilder("<html><body>");
        // Names are HTML-encoded so characters such as an ampersand show as typed.
        if (results) {
            html.append("<h2>").append(TextUtils.htmlEncode(titles[0])).append("</h2><table>");
            for (int i = 0; i < count; i++) {
                html.append("<tr><td>").append(TextUtils.htmlEncode(((Player) players.get(i)).getName()))
                        .append("</td><td>").append(totals[i]).append("</td></tr>");
            }
            html.append("</table>");
        }
        if (scores) {
            html.append("<h2>").append(TextUtils.htmlEncode(titles[1])).append("</h2><table><tr><th></th>");
            for (Object player : players) {
                html.append("<th>").append(TextUtils.htmlEncode(((Player) player).getName())).append("</th>");
            }
            for (int i = 0; i < rounds.size(); i++) {
                // A new table row starts after every count scores and is numbered from 1; with 3
                // players, i = 3 starts row 2. The first pass also closes the header row.
                if (i % count == 0) {
                    html.append("</tr><tr><td>").append(i / count + 1).append("</td>");
                }
                html.append("<td>").append(((Round) rounds.get(i)).getScore()).append("</td>");
            }
            html.append("</tr></table>");
        }
        return html.append("</body></html>").toString();
    }

    @Override
    protected void onPostExecute(String html) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/html");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        send.putExtra(Intent.EXTRA_HTML_TEXT, html);
        // A plain-text copy for apps that don't read the HTML extra.
        send.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));
        context.startActivity(Intent.createChooser(send, context.getString(R.string.send_to)));
    }
}
