package com.tortaro.barcelo.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

/**
 * Definición de botón principal de la aplicación, que comprende en una solo acción.
 *
 * Se puede utilizar para una sola acción como por ejemplo continuar, guardar, finalizar, etc.
 *
 * @param modifier se refiere a los modificadores que decoran o agregan comportamiento al composable, se
 * utiliza para personalizar el ancho del botón.
 * @param text al texto que se mostrará en cada botón, siempre debe ser una constante de texto,
 * evitar pasar textos dinámicos porque puede romper el diseño y no se puede prever el
 * grosor que tendrá esté.
 * @param onClick evento lambda a disparar cuando el botón es presionado.
 * @param textSize determina el tamaño del texto.
 * @param height determina el alto del botón.
 * @param cornerRadius determina el redondeado de los bordes.
 * @param containerColor corresponde al color de fondo del botón.
 * @param contentColor corresponde al color del texto del botón.
 * @param maxLines el número máximo de líneas para mostrar el texto del botón.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    textSize: TextUnit = 20.sp,
    height: Dp = 65.dp,
    cornerRadius: Int = 0,
    containerColor: Color = colorResource(id = R.color.colorYellow),
    contentColor: Color = colorResource(id = R.color.colorBackgroundDark),
    maxLines: Int = Int.MAX_VALUE,
    iconStart: Int? = null,
    iconFinal: Int? = null
) = Column(modifier = modifier) {
    // heightIn sets only a minimum, so wrapped text can make the button taller than height.
    // cornerRadius is a percentage of the shorter side: 0 gives square corners and 50 a pill
    // shape. The same shape is used for the background and the button so their corners match.
    Button(
        modifier = Modifier
            .heightIn(min = height)
            .fillMaxWidth()
            .background(
                color = containerColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
        colors = ButtonDefaults.buttonColors(backgroundColor = containerColor),
        border = BorderStroke(0.dp, Color.Transparent),
        onClick = onClick,
        shape = RoundedCornerShape(cornerRadius)
    ) {
        if (iconStart != null) {
            // The icon is a square whose side in dp equals the text size in sp, so the default
            // 20.sp gives a 20.dp icon.
            Icon(
                painter = painterResource(id = iconStart),
                contentDescription = "Start Icon",
                modifier = Modifier.size(textSize.value.dp)
            )
            // The 8-unit gap appears only when that icon exists, so a text-only button has no
            // extra space.
            Gap(width = 8)
        }
        // With the default maxLines of Int.MAX_VALUE, long text wraps instead of being cut off.
        Text(
            text = text,
            fontSize = textSize,
            color = contentColor,
            maxLines = maxLines
        )
        if (iconFinal != null) {
            Gap(width = 8)
            Icon(
                painter = painterResource(id = iconFinal),
                contentDescription = "Final Icon",
                modifier = Modifier.size(textSize.value.dp)
            )
        }
    }
}

/**
 * Proporciona una vista previa a tiempo de compilación en un IDE como Androidstudio-
 */
@Preview
@Composable
fun PreviewPrimaryButton() {
    MaterialTheme {
        // Uses the defaults: yellow background, dark text, a minimum height of 65.dp and square
        // corners.
        PrimaryButton(text = "Continuar", onClick = {})
    }
}
