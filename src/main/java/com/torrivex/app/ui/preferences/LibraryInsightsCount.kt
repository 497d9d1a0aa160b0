/*
 * Draws one labelled count as a full-width row. The label sits at the start and the number at the
 * end, so several rows can be stacked inside a column.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.LibraryInsightsCount(label: String, count: Int) {
  // SpaceBetween pushes the two texts to opposite edges. Top alignment keeps their first lines
  // level when the label wraps.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 18.dp, vertical = 18.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
  ) {
    Text(label)
    Text(count.toString())
  }
}
