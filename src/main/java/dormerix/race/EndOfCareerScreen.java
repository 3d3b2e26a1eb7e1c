package dormerix.race;

import java.util.Vector;
import dormerix.graphics.Renderer;
import dormerix.gui.Label;
import dormerix.gui.Screen;
import dormerix.text.TextRenderer;

public final class EndOfCareerScreen extends BaseScreen
{
	private int stage;
	private String message;
	private Vector lines;

	public EndOfCareerScreen(int i)
	{
		stage = -1;
		setHeader(new Label(Game.texts.get(OptionsScreen.languageIndex, "ID_END_OF_CAREER")));
		setSoftKeys(SceneAssets.okIcon, SceneAssets.okIconPressed, null, null);
		stage = 0;
		message = Game.texts.get(OptionsScreen.languageIndex, "ID_CONGRATULATIONS");
		message += Game.mainFont.convert((new StringBuilder()).append("").append(stage + 1).toString());
		lines = TextRenderer.wrap(message, "+", Game.screenWidth, 2);
		lines.size();
	}

	public final void update(float f)
	{
		time += f;
	}

	public final boolean onConfirm()
	{
		GameProgress.reset();
		Screen.setActive((Screen) null);
		RaceScreen.deleteGame();
		Game.instance.returnToMenu();
		return true;
	}

	public final void refresh()
	{
		super.refresh();
	}

	public final void draw()
	{
		int top = Game.screenHeight / 2;
		Vector vector = lines;
		int lineHeight = Game.smallFont.getHeight();
		Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		for(int k = 0; k < vector.size(); k++)
			TextRenderer.drawString((String)vector.elementAt(k), Game.screenWidth / 2, top + k * lineHeight, 17, 2);

	}

	public final boolean onCancel()
	{
		return false;
	}
}
