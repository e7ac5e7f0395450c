package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the neumorphism library's card, which no registry here serves: a plain card that
 * layouts can hold, drawn with whatever background the layout gives it.
 */
public class NeumorphCardView extends FrameLayout {

  public NeumorphCardView(Context context, AttributeSet attrs) {
    // The library's card draws neumorphic shadows; this one ignores its attributes and draws none.
    super(context, attrs);
  }
}
