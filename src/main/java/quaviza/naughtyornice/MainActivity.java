/*
 * Shows the start layout and wires its start button to open the quiz screen.
 */
package quaviza.naughtyornice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: one button that opens the quiz.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // MainActivity.this is needed because a bare this inside the anonymous listener is
                // the listener, not a Context.
                startActivity(new Intent(MainActivity.this, MainQuestions.class));
            }
        });
    }
}
