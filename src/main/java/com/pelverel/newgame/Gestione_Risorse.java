/*
 * Holds and prepares the graphics and sounds the game uses, working in two phases around a libGDX
 * AssetManager. Crea must run first: it creates the manager, the linear-filter setting and the
 * list of localized languages, opens the music and sound files directly, and picks a language
 * name. Each Carica_ method (menu or one of three worlds) only queues files. Once the manager has
 * finished loading them, the matching Carica_Risorse_ method fetches them, fills the public fields
 * with atlases, regions, textures and animations, and sets Caricato. The three world methods write
 * many of the same fields, so those fields hold whatever the last world call stored.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Gestione_Risorse {
	
	/**
	 * One atlas per world, each assigned only by its own Carica_Risorse_World_ method and null
	 * until that method runs.
	 */
	public TextureAtlas World_1_atlas, World_2_atlas, World_3_atlas;
	/**
	 * Texture settings passed to the manager with the world png files so they are sampled
	 * linearly. Atlases and the menu png are queued without it.
	 */
	private TextureLoader.TextureParameter param;
	/**
	 * Music objects are opened directly in Crea rather than through the manager, so they can be
	 * used as soon as Crea returns, without waiting for any loading.
	 */
	public Music canzone_1, canzone_2, canzone_3, jump;
	public Sound moneta_suono, dead, win;
	/**
	 * Set to true at the end of each Carica_Risorse_ method, after all of its fields have been
	 * assigned; no method in this class sets it back to false.
	 */
	public boolean Caricato=false;
	public AssetManager manager;
	public TextureRegion sfondo_1, sfondo_2, sfondo_3, sfondo_4, sfondo_5, sfondo_6, sfondo_menu;
	public Texture cielo, cielo_sfondo,terra_1, erba_1,cielo_colore_1,cielo_colore_2,cielo_colore_3;
	public TextureRegion player_destra,player_sinistra,terra, uovo;
	/**
	 * Name of the device's default language, possibly replaced in Crea by a spelling from
	 * lingue_disponibili. It is concatenated into atlas file names, so it must match their
	 * suffixes exactly, character for character.
	 */
	public String language;
	/**
	 * Languages that have their own localized atlas files. Any language value not in this list
	 * makes every method fall back to the English files; the match is exact and case-sensitive.
	 */
	List<String> lingue_disponibili = new ArrayList<String>();
	public TextureAtlas.AtlasRegion  salta, sinistra, pausa, menu, sound_off, sound_on, crediti, riprendi;
	public TextureAtlas.AtlasRegion play, info, facebook, twitter, google_plus, esci, livello_bloccato, livello_sbloccato, trave_terza, fiocco_neve, cerniera,blocco_sparisce, nido, blocco_mov_2, torna_menu, destra, stella_accesa, stella_spenta, obbligo_rate_text, Thank, Yes, No, Premium_Key_Text;
	public TextureRegion Rate_It_Button, No_Ads_Button, new_levels_coming, messaggio_nido, nro_0, nro_1, nro_2, nro_3, nro_4, nro_5, nro_6, nro_7, nro_8, nro_9;
	public Texture Texture_Caratteri, erba_2, terra_2, erba_3, terra_3, riavvia;
	/**
	 * Digit, letter and colon glyphs cut by pixel coordinates from the single caratteri.png strip
	 * in each world method.
	 */
	public TextureRegion Nro1,Nro2,Nro3,Nro4,Nro5,Nro6,Nro7,Nro8,Nro9,Nro0,CarB,CarE,CarS,CarT,CarP,CarO,CarI,CarN,CarDuePunti;
	/**
	 * Frame animations rebuilt on every world load from atlases held by the manager.
	 */
	public Animation gallina_destra, gallina_sinistra, nemico_schiacciabile, moneta, nemico_pungente, nemico_schiacciabile_doppio, nemico_volante;
	public TextureAtlas Player_Atlas_destra,Player_Atlas_sinistra, nemico_schiacciabile_atlas, moneta_atlas, nemico_pungente_atlas, Menu_atlas, Atlas_World_Comune;
	public TextureAtlas.AtlasRegion blocco_ambiente_3; 
	public TextureRegion blocco_ambiente_1, cassa;
	
	
	
	/**
	 * Must be the first call on this object: every other method uses manager, param or
	 * lingue_disponibili, which are set only here. Calling it again appends the five names a
	 * second time (contains still works the same) and replaces manager with a new, empty one.
	 */
	public void Crea() {
		// These names are compared with the language string and pasted into file names, so they
		// must be spelled exactly like the atlas file suffixes; for example "English" selects
		// Atlas/Menu_Atlas-English.txt.
		lingue_disponibili.add("English");
        lingue_disponibili.add("italiano");
        lingue_disponibili.add("arabo");
        lingue_disponibili.add("francese");
        lingue_disponibili.add("spagnolo");
		
		manager = new AssetManager();
		param = new TextureLoader.TextureParameter();
    	// Linear filtering, used both when a texture is shrunk and when it is enlarged, blends
    	// neighbouring texels. Scaled backgrounds and ground tiles therefore look smooth rather
    	// than blocky.
    	param.minFilter = Texture.TextureFilter.Linear;
    	param.magFilter = Texture.TextureFilter.Linear;
		
		//carica musica
		canzone_1 = Gdx.audio.newMusic(Gdx.files.internal("Music/song_1.mp3"));
		canzone_2 = Gdx.audio.newMusic(Gdx.files.internal("Music/song_2.mp3"));
		canzone_3 = Gdx.audio.newMusic(Gdx.files.internal("Music/song_3.mp3"));
		// The jump effect is opened as a streamed Music object, while dead, coin and win are Sound
		// objects, which libGDX decodes fully into memory for short effects.
		jump = Gdx.audio.newMusic(Gdx.files.internal("Elementi/jump.wav"));
		dead = Gdx.audio.newSound(Gdx.files.internal("Elementi/dead.wav"));
		moneta_suono = Gdx.audio.newSound(Gdx.files.internal("Elementi/coin.wav"));
		win = Gdx.audio.newSound(Gdx.files.internal("Elementi/win.mp3"));
	 	
		//Lingua
        language = Locale.getDefault().getDisplayLanguage();
        // These three checks compare the name with fixed literal strings and replace a match with
        // the list's own spelling. A name that matches none of them is kept as it is and falls
        // back to the English files unless it is already in the list.
        if(language.equals("\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd"))language = "arabo";
        if(language.equals("fran\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdais"))language = "francese";
        if(language.equals("espa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdol"))language = "spagnolo";
        
        
        // Writes the chosen name to standard output, so the language that was picked can be seen
        // when the game starts.
        System.out.println(language);
		
	}

	
	/**
	 * Only queues files, so nothing is usable when this returns. Carica_Risorse_Menu may run only
	 * after the manager has finished loading them, and Crea must already have run so that manager
	 * exists.
	 */
	public void Carica_Menu(){
		
		 // Picks the localized menu atlas when the language is listed. For example, "italiano"
		 // queues Atlas/Menu_Atlas-italiano.txt, and any unlisted value queues the English atlas.
		 // Carica_Risorse_Menu repeats this choice, so language must not change between the two
		 // calls.
		 if (lingue_disponibili.contains(language)) manager.load("Atlas/Menu_Atlas-"+ language +".txt", TextureAtlas.class);
	        
	        else manager.load("Atlas/Menu_Atlas-English.txt", TextureAtlas.class);
		
		// Queued without param, so the loader's default filtering applies to this texture rather
		// than the linear setting.
		manager.load("facebook.png", Texture.class);
   
   		
	}
	
	/**
	 * Queues every file that Carica_Risorse_World_1 reads: the animation atlases for the player,
	 * coin and enemies, the common interface atlas, the world 1 atlas, and the world 1 textures.
	 * In libGDX, queuing a file the manager already holds adds a reference count rather than
	 * loading a second copy.
	 */
	public void Carica_World_1(){
		
	
		//Carica Risorse nel manager
		manager.load("Elementi/moneta/animazione.txt", TextureAtlas.class);
		
		// Uses the same localized-or-English choice as the menu; Carica_Risorse_World_1 rebuilds
		// this path and must arrive at the same file name.
		if (lingue_disponibili.contains(language)) manager.load("Atlas/Elementi_Comuni_Atlas-"+ language +".txt", TextureAtlas.class);
		        
		        else manager.load("Atlas/Elementi_Comuni_Atlas-English.txt", TextureAtlas.class);
		
		manager.load("Elementi/nemico_pungente/animazione.txt", TextureAtlas.class);
    	manager.load("Elementi/nemico_schiacciabile/animazione.txt", TextureAtlas.class);
    	manager.load("Atlas/World_1_Atlas.txt", TextureAtlas.class);

    	manager.load("Elementi/Gallina/sinistra/animazione.txt", TextureAtlas.class);
    	manager.load("Elementi/Gallina/destra/animazione.txt", TextureAtlas.class);
    	
    	// The plain png textures are queued with param to get linear filtering; the atlases above
    	// take their settings from their own .txt description files.
    	manager.load("caratteri.png", Texture.class,param); 
    	manager.load("Elementi/erba_1.png", Texture.class,param); 
        manager.load("Elementi/terra_1.png", Texture.class,param);
        manager.load("Sfondi/sfondo_1.png", Texture.class,param);
        manager.load("Sfondi/sfondo_2.png", Texture.class,param);
        manager.load("Sfondi/cielo_1.png", Texture.class,param);
        
	}
    	
    /**
     * Queues the same shared atlases as world 1, plus the world 2 atlas, tiles and backgrounds.
     * Carica_Risorse_World_2 fetches exactly these paths, so a path changed here must also be
     * changed there.
     */
    public void Carica_World_2(){
    	
    	if (lingue_disponibili.contains(language)) manager.load("Atlas/Elementi_Comuni_Atlas-"+ language +".txt", TextureAtlas.class);
        
        else manager.load("Atlas/Elementi_Comuni_Atlas-English.txt", TextureAtlas.class);

    	manager.load("Elementi/Gallina/sinistra/animazione.txt", TextureAtlas.class);                   
    	manager.load("Elementi/Gallina/destra/animazione.txt", TextureAtlas.class);
		manager.load("Elementi/moneta/animazione.txt", TextureAtlas.class);                               
		manager.load("Elementi/nemico_pungente/animazione.txt", TextureAtlas.class);				        
    	manager.load("Elementi/nemico_schiacciabile/animazione.txt", TextureAtlas.class);               
    	manager.load("Atlas/World_2_Atlas.txt", TextureAtlas.class);
    	 
    	manager.load("caratteri.png", Texture.class,param); 
    	manager.load("Elementi/erba_2.png", Texture.class,param);
	    manager.load("Elementi/terra_2.png", Texture.class,param);
	    manager.load("Sfondi/sfondo_3.png", Texture.class,param);
	    manager.load("Sfondi/sfondo_4.png", Texture.class,param);
	    manager.load("Sfondi/cielo_2.png", Texture.class,param);
	        
    }
    
    /**
     * Queues the same shared atlases, plus the world 3 atlas, tiles and backgrounds.
     * Carica_Risorse_World_3 fetches exactly these paths, so edits must be mirrored there.
     */
    public void Carica_World_3(){
    	
    	if (lingue_disponibili.contains(language)) manager.load("Atlas/Elementi_Comuni_Atlas-"+ language +".txt", TextureAtlas.class);
        
        else manager.load("Atlas/Elementi_Comuni_Atlas-English.txt", TextureAtlas.class);

    	manager.load("Elementi/Gallina/sinistra/animazione.txt", TextureAtlas.class);                   
    	manager.load("Elementi/Gallina/destra/animazione.txt", TextureAtlas.class);
		manager.load("Elementi/moneta/animazione.txt", TextureAtlas.class);                               
		manager.load("Elementi/nemico_pungente/animazione.txt", TextureAtlas.class);				        
    	manager.load("Elementi/nemico_schiacciabile/animazione.txt", TextureAtlas.class);               
    	manager.load("Atlas/World_3_Atlas.txt", TextureAtlas.class);
    	 
    	manager.load("caratteri.png", Texture.class,param); 
    	manager.load("Elementi/erba_3.png", Texture.class,param);
	    manager.load("Elementi/terra_3.png", Texture.class,param);
	    manager.load("Sfondi/sfondo_5.png", Texture.class,param);
	    manager.load("Sfondi/sfondo_6.png", Texture.class,param);
	    manager.load("Sfondi/cielo_3.png", Texture.class,param);
	        
    }
     
    
    /**
     * Reads the menu atlas queued by Carica_Menu; manager.get throws if that atlas has not
     * finished loading. findRegion returns null when the atlas has no region with the given name,
     * and that null is stored in the field without any check.
     */
    public void Carica_Risorse_Menu(){
    	 
    	// Rebuilds the same path that Carica_Menu queued. If the language differed between the two
    	// calls, get would ask for a file that was never loaded.
    	if (lingue_disponibili.contains(language)) Menu_atlas = manager.get("Atlas/Menu_Atlas-"+ language +".txt");
        
        else Menu_atlas = manager.get("Atlas/Menu_Atlas-English.txt");
	        
    	facebook = Menu_atlas.findRegion("facebook");
    	google_plus = Menu_atlas.findRegion("google_plus");
    	twitter = Menu_atlas.findRegion("twitter");
    	Rate_It_Button = Menu_atlas.findRegion("Rate_It");
    	No_Ads_Button = Menu_atlas.findRegion("No_Ads");
    	obbligo_rate_text = Menu_atlas.findRegion("obbligo_rate");
    	Thank = Menu_atlas.findRegion("Thank_you");
    	livello_bloccato = Menu_atlas.findRegion("livellobloccato");
    	livello_sbloccato = Menu_atlas.findRegion("livellosbloccato");
    	torna_menu = Menu_atlas.findRegion("torna_menu");
    	esci = Menu_atlas.findRegion("Quit");
  	 	play = Menu_atlas.findRegion("play");
  	   	sfondo_menu = Menu_atlas.findRegion("sfondomenu");
  	    sound_off = Menu_atlas.findRegion("sound_off");
  	    sound_on = Menu_atlas.findRegion("sound_on");
  	    info = Menu_atlas.findRegion("Credits");
  	    stella_accesa = Menu_atlas.findRegion("stella_accesa");
    	stella_spenta = Menu_atlas.findRegion("stella_spenta");
    	// The menu digits are looked up in the menu atlas by the single-character names "1" to "9"
    	// and "0". They are separate from the Nro glyphs that the world methods cut from
    	// caratteri.png.
    	nro_1 = Menu_atlas.findRegion("1");
    	nro_2 = Menu_atlas.findRegion("2");
    	nro_3 = Menu_atlas.findRegion("3");
    	nro_4 = Menu_atlas.findRegion("4");
    	nro_5 = Menu_atlas.findRegion("5");
    	nro_6 = Menu_atlas.findRegion("6");
    	nro_7 = Menu_atlas.findRegion("7");
    	nro_8 = Menu_atlas.findRegion("8");
    	nro_9 = Menu_atlas.findRegion("9");
    	nro_0 = Menu_atlas.findRegion("0");	
    	crediti = Menu_atlas.findRegion("crediti");
    	Premium_Key_Text = Menu_atlas.findRegion("Premium_Key_text");
    	Yes = Menu_atlas.findRegion("yes");
    	No = Menu_atlas.findRegion("no");
    	
    	//Avvisi
    	new_levels_coming = Menu_atlas.findRegion("new_levels_coming");
	    
    	//chiude caricamento
    	Caricato=true;

    }
    
    /**
     * Requires that Carica_World_1 has been queued and the manager has finished loading. Fills the
     * gameplay fields from the world 1 assets; the other world methods overwrite the shared ones
     * (player, enemies, coin, buttons, glyphs).
     */
    public void Carica_Risorse_World_1(){
    	
    	//Carica Risorse da utilizzare
        World_1_atlas = manager.get("Atlas/World_1_Atlas.txt");
        
        if (lingue_disponibili.contains(language)) Atlas_World_Comune = manager.get("Atlas/Elementi_Comuni_Atlas-"+ language +".txt");
        
        else Atlas_World_Comune = manager.get("Atlas/Elementi_Comuni_Atlas-English.txt");

        Player_Atlas_destra = manager.get("Elementi/Gallina/destra/animazione.txt");
    	Player_Atlas_sinistra = manager.get("Elementi/Gallina/sinistra/animazione.txt");
    	// A 17-frame walking animation: the standing frame "ferma" followed by frames "1" to "16",
    	// each shown for 0.04 s, so one cycle lasts 17 × 0.04 = 0.68 s. The left-facing animation
    	// on the next line has the same timing.
    	gallina_destra = new Animation(0.04f, Player_Atlas_destra.findRegion("ferma"),Player_Atlas_destra.findRegion("1"),Player_Atlas_destra.findRegion("2"),Player_Atlas_destra.findRegion("3"),Player_Atlas_destra.findRegion("4"),Player_Atlas_destra.findRegion("5"),Player_Atlas_destra.findRegion("6"),Player_Atlas_destra.findRegion("7"),Player_Atlas_destra.findRegion("8"),Player_Atlas_destra.findRegion("9"),Player_Atlas_destra.findRegion("10"),Player_Atlas_destra.findRegion("11"),Player_Atlas_destra.findRegion("12"),Player_Atlas_destra.findRegion("13"),Player_Atlas_destra.findRegion("14"),Player_Atlas_destra.findRegion("15"),Player_Atlas_destra.findRegion("16"));
    	gallina_sinistra = new Animation(0.04f,Player_Atlas_sinistra.findRegion("ferma"),Player_Atlas_sinistra.findRegion("1"),Player_Atlas_sinistra.findRegion("2"),Player_Atlas_sinistra.findRegion("3"),Player_Atlas_sinistra.findRegion("4"),Player_Atlas_sinistra.findRegion("5"),Player_Atlas_sinistra.findRegion("6"),Player_Atlas_sinistra.findRegion("7"),Player_Atlas_sinistra.findRegion("8"),Player_Atlas_sinistra.findRegion("9"),Player_Atlas_sinistra.findRegion("10"),Player_Atlas_sinistra.findRegion("11"),Player_Atlas_sinistra.findRegion("12"),Player_Atlas_sinistra.findRegion("13"),Player_Atlas_sinistra.findRegion("14"),Player_Atlas_sinistra.findRegion("15"),Player_Atlas_sinistra.findRegion("16"));
    	            
    	//definisce regioni da estrarre dalla texture atlas
        stella_accesa = Atlas_World_Comune.findRegion("stella_accesa");
    	stella_spenta = Atlas_World_Comune.findRegion("stella_spenta");
    	nemico_schiacciabile_atlas = manager.get("Elementi/nemico_schiacciabile/animazione.txt");
    	moneta_atlas = manager.get("Elementi/moneta/animazione.txt");
    	nemico_pungente_atlas = manager.get("Elementi/nemico_pungente/animazione.txt");
    	erba_1 = manager.get("Elementi/erba_1.png", Texture.class);
        terra_1 = manager.get("Elementi/terra_1.png", Texture.class);
	    // Eight frames at 0.1 s each give a 0.8 s cycle.
	    nemico_pungente =  new Animation(0.100f,nemico_pungente_atlas.findRegion("1"),nemico_pungente_atlas.findRegion("2"),nemico_pungente_atlas.findRegion("3"),nemico_pungente_atlas.findRegion("4"),nemico_pungente_atlas.findRegion("5"),nemico_pungente_atlas.findRegion("6"),nemico_pungente_atlas.findRegion("7"),nemico_pungente_atlas.findRegion("8"));
	    // Three frames at 0.25 s each give a 0.75 s cycle.
	    nemico_schiacciabile =  new Animation(0.250f,nemico_schiacciabile_atlas.findRegion("1"),nemico_schiacciabile_atlas.findRegion("2"),nemico_schiacciabile_atlas.findRegion("3"));
	    // Frames are named with two digits, "01" to "24", unlike the enemy frames. At 0.08 s each,
	    // one full cycle takes 24 × 0.08 = 1.92 s.
	    moneta = new Animation(0.080f,moneta_atlas.findRegion("01"),moneta_atlas.findRegion("02"),moneta_atlas.findRegion("03"),moneta_atlas.findRegion("04"),moneta_atlas.findRegion("05"),moneta_atlas.findRegion("06"),moneta_atlas.findRegion("07"),moneta_atlas.findRegion("08"),moneta_atlas.findRegion("09"),moneta_atlas.findRegion("10"),moneta_atlas.findRegion("11"),moneta_atlas.findRegion("12"),moneta_atlas.findRegion("13"),moneta_atlas.findRegion("14"),moneta_atlas.findRegion("15"),moneta_atlas.findRegion("16"),moneta_atlas.findRegion("17"),moneta_atlas.findRegion("18"),moneta_atlas.findRegion("19"),moneta_atlas.findRegion("20"),moneta_atlas.findRegion("21"),moneta_atlas.findRegion("22"),moneta_atlas.findRegion("23"),moneta_atlas.findRegion("24"));
	    nido = World_1_atlas.findRegion("nido");
	    uovo = World_1_atlas.findRegion("uovo");
	    destra = Atlas_World_Comune.findRegion("destra");
	    pausa = Atlas_World_Comune.findRegion("pausa");
	    menu = Atlas_World_Comune.findRegion("menu");
	    riprendi = Atlas_World_Comune.findRegion("riprendi");
	    sinistra = Atlas_World_Comune.findRegion("sinistra");
	    salta = Atlas_World_Comune.findRegion("salta");
	    blocco_ambiente_1 = World_1_atlas.findRegion("blocco_ambiente_primo");
	    Texture_Caratteri = manager.get("caratteri.png", Texture.class);
	    // Each glyph is cut from the 128-pixel-high top row of caratteri.png by its x offset and
	    // width. For example, Nro1 covers x 0 to 41 and Nro2 covers x 42 to 121. The offsets
	    // follow the strip's layout, not the order of the fields: the colon at x 1138 comes before
	    // P at 1174.
	    Nro1 = new TextureRegion(Texture_Caratteri,0,0,42,128);
	    Nro2 = new TextureRegion(Texture_Caratteri,42,0,80,128);
	    Nro3 = new TextureRegion(Texture_Caratteri,127,0,84,128);
	    Nro4 = new TextureRegion(Texture_Caratteri,211,0,91,128);
	    Nro5 = new TextureRegion(Texture_Caratteri,302,0,86,128);
	    Nro6 = new TextureRegion(Texture_Caratteri,388,0,86,128);
	    Nro7 = new TextureRegion(Texture_Caratteri,474,0,88,128);
	    Nro8 = new TextureRegion(Texture_Caratteri,562,0,82,128);
	    Nro9 = new TextureRegion(Texture_Caratteri,644,0,86,128);
	    Nro0 = new TextureRegion(Texture_Caratteri,730,0,88,128);
	    CarB = new TextureRegion(Texture_Caratteri,820,0,79,128);
	    CarE = new TextureRegion(Texture_Caratteri,902,0,76,128);
	    CarS = new TextureRegion(Texture_Caratteri,980,0,77,128);
	    CarT = new TextureRegion(Texture_Caratteri,1062,0,79,128);
	    CarP = new TextureRegion(Texture_Caratteri,1174,0,80,128);
	    CarO = new TextureRegion(Texture_Caratteri,1254,0,82,128);
	    CarI = new TextureRegion(Texture_Caratteri,1336,0,42,128);
	    CarN = new TextureRegion(Texture_Caratteri,1378,0,90,128);
	    CarDuePunti = new TextureRegion(Texture_Caratteri,1138,0,35,128);
	    messaggio_nido = Atlas_World_Comune.findRegion("messaggio_nido");
	    
	    // Regioni per disegnare gli sfondi
	    sfondo_1 = new TextureRegion(manager.get("Sfondi/sfondo_1.png", Texture.class),5,3,854,475);
	    sfondo_2 = new TextureRegion(manager.get("Sfondi/sfondo_2.png", Texture.class),5,3,854,475);
	    cielo_colore_1 = manager.get("Sfondi/cielo_1.png", Texture.class);
	    
		//chiude il caricamento
		Caricato=true;
    	
    }
    
    /**
     * Requires that Carica_World_2 has been queued and fully loaded. Compared with world 1, it
     * also builds nemico_schiacciabile_doppio and reads cassa and blocco_mov_2. Fields that only
     * world 1 assigns, such as erba_1 and sfondo_1, keep whatever they held before.
     */
    public void Carica_Risorse_World_2(){
    	
    	//CARICA RISORSE DA UTILIZZARE
        if (lingue_disponibili.contains(language)) Atlas_World_Comune = manager.get("Atlas/Elementi_Comuni_Atlas-"+ language +".txt");
        
        else Atlas_World_Comune = manager.get("Atlas/Elementi_Comuni_Atlas-English.txt");
        
        Player_Atlas_destra = manager.get("Elementi/Gallina/destra/animazione.txt");
    	Player_Atlas_sinistra = manager.get("Elementi/Gallina/sinistra/animazione.txt");
    	gallina_destra = new Animation(0.04f, Player_Atlas_destra.findRegion("ferma"),Player_Atlas_destra.findRegion("1"),Player_Atlas_destra.findRegion("2"),Player_Atlas_destra.findRegion("3"),Player_Atlas_destra.findRegion("4"),Player_Atlas_destra.findRegion("5"),Player_Atlas_destra.findRegion("6"),Player_Atlas_destra.findRegion("7"),Player_Atlas_destra.findRegion("8"),Player_Atlas_destra.findRegion("9"),Player_Atlas_destra.findRegion("10"),Player_Atlas_destra.findRegion("11"),Player_Atlas_destra.findRegion("12"),Player_Atlas_destra.findRegion("13"),Player_Atlas_destra.findRegion("14"),Player_Atlas_destra.findRegion("15"),Player_Atlas_destra.findRegion("16"));
    	gallina_sinistra = new Animation(0.04f,Player_Atlas_sinistra.findRegion("ferma"),Player_Atlas_sinistra.findRegion("1"),Player_Atlas_sinistra.findRegion("2"),Player_Atlas_sinistra.findRegion("3"),Player_Atlas_sinistra.findRegion("4"),Player_Atlas_sinistra.findRegion("5"),Player_Atlas_sinistra.findRegion("6"),Player_Atlas_sinistra.findRegion("7"),Player_Atlas_sinistra.findRegion("8"),Player_Atlas_sinistra.findRegion("9"),Player_Atlas_sinistra.findRegion("10"),Player_Atlas_sinistra.findRegion("11"),Player_Atlas_sinistra.findRegion("12"),Player_Atlas_sinistra.findRegion("13"),Player_Atlas_sinistra.findRegion("14"),Player_Atlas_sinistra.findRegion("15"),Player_Atlas_sinistra.findRegion("16"));
        
    	// Fetched after the player animations but before anything that reads it; nido, uovo and
    	// the blocks below depend on it.
    	World_2_atlas = manager.get("Atlas/World_2_Atlas.txt");
    	
    	stella_accesa = Atlas_World_Comune.findRegion("stella_accesa");
    	stella_spenta = Atlas_World_Comune.findRegion("stella_spenta");
    	nemico_schiacciabile_atlas = manager.get("Elementi/nemico_schiacciabile/animazione.txt");
		moneta_atlas = manager.get("Elementi/moneta/animazione.txt");
		nemico_pungente_atlas = manager.get("Elementi/nemico_pungente/animazione.txt");
		
		
	    erba_2 = manager.get("Elementi/erba_2.png", Texture.class);
	    terra_2 = manager.get("Elementi/terra_2.png", Texture.class);
	    
	    nemico_pungente =  new Animation(0.100f,nemico_pungente_atlas.findRegion("1"),nemico_pungente_atlas.findRegion("2"),nemico_pungente_atlas.findRegion("3"),nemico_pungente_atlas.findRegion("4"),nemico_pungente_atlas.findRegion("5"),nemico_pungente_atlas.findRegion("6"),nemico_pungente_atlas.findRegion("7"),nemico_pungente_atlas.findRegion("8"));
	    nemico_schiacciabile =  new Animation(0.250f,nemico_schiacciabile_atlas.findRegion("1"),nemico_schiacciabile_atlas.findRegion("2"),nemico_schiacciabile_atlas.findRegion("3"));
	    // Five frames played in the order 1, 2, 4, 5, 3 at 0.25 s each, so one cycle lasts 1.25 s.
	    // It reuses the atlas of the three-frame variant, which must therefore contain frames "4"
	    // and "5".
	    nemico_schiacciabile_doppio = new Animation(0.250f,nemico_schiacciabile_atlas.findRegion("1"),nemico_schiacciabile_atlas.findRegion("2"),nemico_schiacciabile_atlas.findRegion("4"),nemico_schiacciabile_atlas.findRegion("5"),nemico_schiacciabile_atlas.findRegion("3"));
	    moneta = new Animation(0.080f,moneta_atlas.findRegion("01"),moneta_atlas.findRegion("02"),moneta_atlas.findRegion("03"),moneta_atlas.findRegion("04"),moneta_atlas.findRegion("05"),moneta_atlas.findRegion("06"),moneta_atlas.findRegion("07"),moneta_atlas.findRegion("08"),moneta_atlas.findRegion("09"),moneta_atlas.findRegion("10"),moneta_atlas.findRegion("11"),moneta_atlas.findRegion("12"),moneta_atlas.findRegion("13"),moneta_atlas.findRegion("14"),moneta_atlas.findRegion("15"),moneta_atlas.findRegion("16"),moneta_atlas.findRegion("17"),moneta_atlas.findRegion("18"),moneta_atlas.findRegion("19"),moneta_atlas.findRegion("20"),moneta_atlas.findRegion("21"),moneta_atlas.findRegion("22"),moneta_atlas.findRegion("23"),moneta_atlas.findRegion("24"));
		nido = World_2_atlas.findRegion("nido");
		uovo = World_2_atlas.findRegion("uovo");
		destra = Atlas_World_Comune.findRegion("destra");
	    pausa = Atlas_World_Comune.findRegion("pausa");
	    menu = Atlas_World_Comune.findRegion("menu");
	    riprendi = Atlas_World_Comune.findRegion("riprendi");
	    sinistra = Atlas_World_Comune.findRegion("sinistra");
	    salta = Atlas_World_Comune.findRegion("salta");
	    // World 2 stores its block region in the same blocco_ambiente_1 field as world 1, so after
	    // this call that field holds the world 2 region.
	    blocco_ambiente_1 = World_2_atlas.findRegion("blocco_ambiente_primo");
	    cassa = World_2_atlas.findRegion("cassa");
	    
	    // The glyph regions are recomputed with the same coordinates as in world 1, because
	    // caratteri.png is fetched again from the manager here.
	    Texture_Caratteri = manager.get("caratteri.png", Texture.class);
	    Nro1 = new TextureRegion(Texture_Caratteri,0,0,42,128);
	    Nro2 = new TextureRegion(Texture_Caratteri,42,0,80,128);
	    Nro3 = new TextureRegion(Texture_Caratteri,127,0,84,128);
	    Nro4 = new TextureRegion(Texture_Caratteri,211,0,91,128);
	    Nro5 = new TextureRegion(Texture_Caratteri,302,0,86,128);
	    Nro6 = new TextureRegion(Texture_Caratteri,388,0,86,128);
	    Nro7 = new TextureRegion(Texture_Caratteri,474,0,88,128);
	    Nro8 = new TextureRegion(Texture_Caratteri,562,0,82,128);
	    Nro9 = new TextureRegion(Texture_Caratteri,644,0,86,128);
	    Nro0 = new TextureRegion(Texture_Caratteri,730,0,88,128);
	    CarB = new TextureRegion(Texture_Caratteri,820,0,79,128);
	    CarE = new TextureRegion(Texture_Caratteri,902,0,76,128);
	    CarS = new TextureRegion(Texture_Caratteri,980,0,77,128);
	    CarT = new TextureRegion(Texture_Caratteri,1062,0,79,128);
	    CarP = new TextureRegion(Texture_Caratteri,1174,0,80,128);
	    CarO = new TextureRegion(Texture_Caratteri,1254,0,82,128);
	    CarI = new TextureRegion(Texture_Caratteri,1336,0,42,128);
	    CarN = new TextureRegion(Texture_Caratteri,1378,0,90,128);
	    CarDuePunti = new TextureRegion(Texture_Caratteri,1138,0,35,128);
	    messaggio_nido = Atlas_World_Comune.findRegion("messaggio_nido");
	   // Regioni per disegnare gli sfondi
	    sfondo_3 = new TextureRegion(manager.get("Sfondi/sfondo_3.png", Texture.class),0,0,854,480);
	    sfondo_4 = new TextureRegion(manager.get("Sfondi/sfondo_4.png", Texture.class),0,0,854,480);
	    cielo_colore_2 = manager.get("Sfondi/cielo_2.png", Texture.class);
	    blocco_mov_2 = World_2_atlas.findRegion("blocco_movimentato_ambiente_secondo");
	    
	  //chiude il caricamento
	  		Caricato=true;
    }
    /**
     * Requires that Carica_World_3 has been queued and fully loaded. World 3 stores its block in
     * blocco_ambiente_3 instead of blocco_ambiente_1, and it also reads fiocco_neve, trave_terza,
     * blocco_sparisce and cerniera from the world 3 atlas.
     */
    public void Carica_Risorse_World_3(){
    	
    	//CARICA RISORSE DA UTILIZZARE
    	if (lingue_disponibili.contains(language)) Atlas_World_Comune = manager.get("Atlas/Elementi_Comuni_Atlas-"+ language +".txt");
        
        else Atlas_World_Comune = manager.get("Atlas/Elementi_Comuni_Atlas-English.txt");
        
        Player_Atlas_destra = manager.get("Elementi/Gallina/destra/animazione.txt");
    	Player_Atlas_sinistra = manager.get("Elementi/Gallina/sinistra/animazione.txt");
    	gallina_destra = new Animation(0.04f, Player_Atlas_destra.findRegion("ferma"),Player_Atlas_destra.findRegion("1"),Player_Atlas_destra.findRegion("2"),Player_Atlas_destra.findRegion("3"),Player_Atlas_destra.findRegion("4"),Player_Atlas_destra.findRegion("5"),Player_Atlas_destra.findRegion("6"),Player_Atlas_destra.findRegion("7"),Player_Atlas_destra.findRegion("8"),Player_Atlas_destra.findRegion("9"),Player_Atlas_destra.findRegion("10"),Player_Atlas_destra.findRegion("11"),Player_Atlas_destra.findRegion("12"),Player_Atlas_destra.findRegion("13"),Player_Atlas_destra.findRegion("14"),Player_Atlas_destra.findRegion("15"),Player_Atlas_destra.findRegion("16"));
    	gallina_sinistra = new Animation(0.04f,Player_Atlas_sinistra.findRegion("ferma"),Player_Atlas_sinistra.findRegion("1"),Player_Atlas_sinistra.findRegion("2"),Player_Atlas_sinistra.findRegion("3"),Player_Atlas_sinistra.findRegion("4"),Player_Atlas_sinistra.findRegion("5"),Player_Atlas_sinistra.findRegion("6"),Player_Atlas_sinistra.findRegion("7"),Player_Atlas_sinistra.findRegion("8"),Player_Atlas_sinistra.findRegion("9"),Player_Atlas_sinistra.findRegion("10"),Player_Atlas_sinistra.findRegion("11"),Player_Atlas_sinistra.findRegion("12"),Player_Atlas_sinistra.findRegion("13"),Player_Atlas_sinistra.findRegion("14"),Player_Atlas_sinistra.findRegion("15"),Player_Atlas_sinistra.findRegion("16"));
        
    	// Must be fetched before the world 3 regions below (fiocco_neve, nido, trave_terza, the
    	// blocks and uovo), since they are all looked up in it.
    	World_3_atlas = manager.get("Atlas/World_3_Atlas.txt"); 
    	stella_accesa = Atlas_World_Comune.findRegion("stella_accesa");
    	stella_spenta = Atlas_World_Comune.findRegion("stella_spenta");
    	nemico_schiacciabile_atlas = manager.get("Elementi/nemico_schiacciabile/animazione.txt");
		moneta_atlas = manager.get("Elementi/moneta/animazione.txt");
		nemico_pungente_atlas = manager.get("Elementi/nemico_pungente/animazione.txt");
		
		fiocco_neve = World_3_atlas.findRegion("fiocco_neve");
	    erba_3 = manager.get("Elementi/erba_3.png", Texture.class);
	    terra_3 = manager.get("Elementi/terra_3.png", Texture.class);
	    
	    nemico_pungente =  new Animation(0.100f,nemico_pungente_atlas.findRegion("1"),nemico_pungente_atlas.findRegion("2"),nemico_pungente_atlas.findRegion("3"),nemico_pungente_atlas.findRegion("4"),nemico_pungente_atlas.findRegion("5"),nemico_pungente_atlas.findRegion("6"),nemico_pungente_atlas.findRegion("7"),nemico_pungente_atlas.findRegion("8"));
	    nemico_schiacciabile =  new Animation(0.250f,nemico_schiacciabile_atlas.findRegion("1"),nemico_schiacciabile_atlas.findRegion("2"),nemico_schiacciabile_atlas.findRegion("3"));
	    // Same five-frame sequence as in world 2: frames 1, 2, 4, 5, 3 at 0.25 s each, for a 1.25
	    // s cycle.
	    nemico_schiacciabile_doppio = new Animation(0.250f,nemico_schiacciabile_atlas.findRegion("1"),nemico_schiacciabile_atlas.findRegion("2"),nemico_schiacciabile_atlas.findRegion("4"),nemico_schiacciabile_atlas.findRegion("5"),nemico_schiacciabile_atlas.findRegion("3"));
	    moneta = new Animation(0.080f,moneta_atlas.findRegion("01"),moneta_atlas.findRegion("02"),moneta_atlas.findRegion("03"),moneta_atlas.findRegion("04"),moneta_atlas.findRegion("05"),moneta_atlas.findRegion("06"),moneta_atlas.findRegion("07"),moneta_atlas.findRegion("08"),moneta_atlas.findRegion("09"),moneta_atlas.findRegion("10"),moneta_atlas.findRegion("11"),moneta_atlas.findRegion("12"),moneta_atlas.findRegion("13"),moneta_atlas.findRegion("14"),moneta_atlas.findRegion("15"),moneta_atlas.findRegion("16"),moneta_atlas.findRegion("17"),moneta_atlas.findRegion("18"),moneta_atlas.findRegion("19"),moneta_atlas.findRegion("20"),moneta_atlas.findRegion("21"),moneta_atlas.findRegion("22"),moneta_atlas.findRegion("23"),moneta_atlas.findRegion("24"));
		nido = World_3_atlas.findRegion("nido");
		trave_terza = World_3_atlas.findRegion("trave");
	    destra = Atlas_World_Comune.findRegion("destra");
	    pausa = Atlas_World_Comune.findRegion("pausa");
	    menu = Atlas_World_Comune.findRegion("menu");
	    riprendi = Atlas_World_Comune.findRegion("riprendi");
	    sinistra = Atlas_World_Comune.findRegion("sinistra");
	    salta = Atlas_World_Comune.findRegion("salta");
	    blocco_ambiente_3 = World_3_atlas.findRegion("blocco_terzo");
	    blocco_sparisce = World_3_atlas.findRegion("blocco_sparisce");
	    cerniera = World_3_atlas.findRegion("cerniera");    
	    // Glyph coordinates are identical to those in the other worlds; an edit to the strip
	    // layout must be applied in all three methods.
	    Texture_Caratteri = manager.get("caratteri.png", Texture.class);
	    Nro1 = new TextureRegion(Texture_Caratteri,0,0,42,128);
	    Nro2 = new TextureRegion(Texture_Caratteri,42,0,80,128);
	    Nro3 = new TextureRegion(Texture_Caratteri,127,0,84,128);
	    Nro4 = new TextureRegion(Texture_Caratteri,211,0,91,128);
	    Nro5 = new TextureRegion(Texture_Caratteri,302,0,86,128);
	    Nro6 = new TextureRegion(Texture_Caratteri,388,0,86,128);
	    Nro7 = new TextureRegion(Texture_Caratteri,474,0,88,128);
	    Nro8 = new TextureRegion(Texture_Caratteri,562,0,82,128);
	    Nro9 = new TextureRegion(Texture_Caratteri,644,0,86,128);
	    Nro0 = new TextureRegion(Texture_Caratteri,730,0,88,128);
	    CarB = new TextureRegion(Texture_Caratteri,820,0,79,128);
	    CarE = new TextureRegion(Texture_Caratteri,902,0,76,128);
	    CarS = new TextureRegion(Texture_Caratteri,980,0,77,128);
	    CarT = new TextureRegion(Texture_Caratteri,1062,0,79,128);
	    CarP = new TextureRegion(Texture_Caratteri,1174,0,80,128);
	    CarO = new TextureRegion(Texture_Caratteri,1254,0,82,128);
	    CarI = new TextureRegion(Texture_Caratteri,1336,0,42,128);
	    CarN = new TextureRegion(Texture_Caratteri,1378,0,90,128);
	    CarDuePunti = new TextureRegion(Texture_Caratteri,1138,0,35,128);
	    // uovo is read here, after the glyphs, but from the world 3 atlas just as the other worlds
	    // read it from their own atlas.
	    uovo = World_3_atlas.findRegion("uovo");
	    messaggio_nido = Atlas_World_Comune.findRegion("messaggio_nido");
	  // Regioni per disegnare gli sfondi
	    sfondo_5 = new TextureRegion(manager.get("Sfondi/sfondo_5.png", Texture.class),0,0,854,480);
	    sfondo_6 = new TextureRegion(manager.get("Sfondi/sfondo_6.png", Texture.class),0,0,854,480);
	    cielo_colore_3 = manager.get("Sfondi/cielo_3.png", Texture.class);
	    
	  //chiude il caricamento
	  		Caricato=true;
    }
    
}
