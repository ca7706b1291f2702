/*
 * Dialog that edits one bookmark. The caller passes a title, a starting color index and text; the
 * user picks one of ten ColorView swatches and edits the text. The result goes back through the
 * OnCustomDialogResult registered with setDialogResult. A color index of -1 marks a new bookmark,
 * which hides Remove and preselects a random color. OK reports the chosen color and trimmed text,
 * Remove reports -1 and null after a confirmation, and Cancel closes without any callback.
 */
package com.zenlelor.android.BibleLib.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlelor.android.BibleLib.R;
import com.zenlelor.android.BibleLib.view.ColorView;

import java.util.Random;

public class BookmarkDlg extends Dialog {
  /**
   * Filled in onCreate from the layout ids c0 to c9, so it holds nulls until the dialog is
   * created.
   */
  private ColorView[] colors = new ColorView[10];
  private String title;
  
  /**
   * Selected swatch; -1 means nothing was chosen yet, which onCreate treats as a new bookmark.
   */
  private int colorIndex = -1;
  private String text;
  private EditText txtText;
  
  public BookmarkDlg(Context context, String title, int colorIndex, String text) {
    super(context);
    
    this.title = title;
    this.colorIndex = colorIndex;
    this.text = text;
    
    if(colorIndex >= 0 && colorIndex >= colors.length) {
      // invalid value
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.bookmark_dlg);
      
      setTitle(title);
      
      colors[0] = (ColorView)findViewById(R.id.c0);
      colors[1] = (ColorView)findViewById(R.id.c1);
      colors[2] = (ColorView)findViewById(R.id.c2);
      colors[3] = (ColorView)findViewById(R.id.c3);
      colors[4] = (ColorView)findViewById(R.id.c4);
      colors[5] = (ColorView)findViewById(R.id.c5);
      colors[6] = (ColorView)findViewById(R.id.c6);
      colors[7] = (ColorView)findViewById(R.id.c7);
      colors[8] = (ColorView)findViewById(R.id.c8);
      colors[9] = (ColorView)findViewById(R.id.c9); 
      
      // An index outside 0..9 selects no swatch, yet any value other than -1 still counts as an
      // existing bookmark below.
      if(colorIndex >= 0 && colorIndex < colors.length) {
        colors[colorIndex].setSelected(true);
      }

      for(int i=0; i < colors.length; i++) {
        colors[i].setOnClickListener(onColorClick);
      }
      
      txtText = (EditText)findViewById(R.id.text);
      txtText.setText(text);
      
      Button btnOK = (Button)findViewById(R.id.btn1);
      btnOK.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          // With no registered callback, OK only closes the dialog and the edits are dropped.
          if(mDialogResult != null){
            // set color index, set text
            mDialogResult.finish(colorIndex, String.valueOf(txtText.getText()).trim());
          }
          dismiss();
        }
      });
      
      Button btnRemove = (Button)findViewById(R.id.btn2);
      
      if (colorIndex == -1) { // hides button remove bookmark if it's new 
        btnRemove.setVisibility(View.INVISIBLE);

        // Runs after the preselection above, so a new bookmark ends with this random swatch
        // selected, and OK reports it even if the user never taps a color.
        colorIndex = new Random().nextInt(colors.length);   // default color pick
        colors[colorIndex].setSelected(true);
      } else {
        btnRemove.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            // With no callback the confirmation is skipped and the dialog simply closes.
            if(mDialogResult != null){
              new AlertDialog.Builder(getContext())
              .setIcon(android.R.drawable.ic_dialog_alert)
              .setTitle(getContext().getText(R.string.str_remove))
              .setMessage(getContext().getText(R.string.str_remove_confirm))
              .setPositiveButton(getContext().getText(R.string.str_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  // -1 with null text signals removal, distinct from any valid color 0..9.
                  mDialogResult.finish(-1, null);
                  dismiss();
                }
              })
              .setNegativeButton(getContext().getText(R.string.str_cancel), null)
              .show();
            } else {
              dismiss();
            }
          }
        });
      }

      Button btnCancel = (Button)findViewById(R.id.btn3);
      btnCancel.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          dismiss();
        }
      });
  }

  private View.OnClickListener onColorClick = new View.OnClickListener() {
    public void onClick(View v) {
      ColorView cv = (ColorView)v;
      // The index comes from the swatch itself rather than its array position, so each ColorView's
      // index must match its slot.
      colorIndex = cv.getColorIndex();
      cv.setSelected(true);
      for(int i=0; i < colors.length; i++) {
        if(colors[i] != cv) {
          colors[i].setSelected(false);
        }
      }
    }
  };
  
  private OnCustomDialogResult mDialogResult;
 
  public interface OnCustomDialogResult{
    void finish(int colorIndex, String text);
  }
   
  public void setDialogResult(OnCustomDialogResult dialogResult){
    mDialogResult = dialogResult;
  }
}
