// Stand-in for androidx.appcompat (obfuscated name of AppCompatActivity): the base AppCompatActivity extends, so either type can be passed.
package i.b.c;

import androidx.fragment.app.FragmentActivity;

public class h_2 extends FragmentActivity {
}
