/*
 * Builds and runs a Swing window where the user keeps an ordered list of applications and then
 * writes an installation structure and script to a chosen folder. One list model, lmAplicacoes,
 * holds all the entries. The list view, the edit dialog, the move and sort actions, project
 * save/load and the generation step all read or change that same model. Almost every click goes
 * through actionPerformed, which checks the event source and hands off to a helper or a dialog. A
 * project is saved as a serialized copy of the whole model, and loading checks each class name
 * before accepting it.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

//Classe principal - Inicia a interface grafica e "escuta" as interacoes do usuario com a interface.
public class HDDScriptGen extends JFrame implements ActionListener {
	private JPanel pnlAplicacoes, pnlBtnAplicacoes, pnlGeracao, pnlDadosGeracao, pnlBtnGeracao;
	private JButton btnAppIncluir, btnAppEditar, btnAppExcluir, btnGerGeraScript, btnGerLocalizaPasta, btnSair, btnSobre, btnCima, btnBaixo, btnOrdena;
	private JList lstAplicacoes;
	/**
	 * Shared state for the whole window: every element is cast to Aplicacao wherever it is read,
	 * so only Aplicacao objects may be added. Generation, save, load, reordering and sorting all
	 * work on this model rather than on the JList.
	 */
	private DefaultListModel lmAplicacoes;
	private JLabel lblGerLocal;
	private JTextField txtGerLocal;
	private JMenu mnuProjeto;
	private JMenuItem itmSalvarProjeto;
	private JMenuItem itmAbrirProjeto;
	private JMenuBar barMenu;

	//Construcao da interface do usuario
	public HDDScriptGen() {
		super("HDD Script Generator v1.2b - Java Edition");
		Container container = getContentPane();
		container.setLayout(new BorderLayout());
		
		//Menu
		barMenu = new JMenuBar();
		mnuProjeto = new JMenu("Projeto");
		mnuProjeto.setMnemonic('P');
		itmSalvarProjeto = new JMenuItem("Salvar projeto...");
		itmSalvarProjeto.addActionListener(this);
		itmAbrirProjeto = new JMenuItem("Abrir projeto...");
		itmAbrirProjeto.addActionListener(this);
		mnuProjeto.add(itmSalvarProjeto);
		mnuProjeto.add(itmAbrirProjeto);
		barMenu.add(mnuProjeto);
		setJMenuBar(barMenu);
		
		//Secao de adicao/edicao/remocao de aplicacoes
		pnlAplicacoes = new JPanel(new BorderLayout());
		pnlAplicacoes.setBorder(new TitledBorder("Aplicações:"));
		lmAplicacoes = new DefaultListModel();
		lstAplicacoes = new JList(lmAplicacoes);
		lstAplicacoes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The inner class MouseListener declared below is used here, not the java.awt.event
		// interface, because that interface is not imported.
		lstAplicacoes.addMouseListener(new MouseListener());
		
		//Botoes para manipulacao de aplicacoes
		pnlBtnAplicacoes = new JPanel(new GridLayout(2,3));
		btnAppIncluir = new JButton("Incluir");
		btnAppIncluir.setMnemonic('I');
		// getResource resolves "res/img/..." relative to this class's package, so the image files
		// must sit beside the class on the classpath.
		btnAppIncluir.setIcon(new ImageIcon(getClass().getResource("res/img/novo.png")));
		btnAppIncluir.addActionListener(this);
		pnlBtnAplicacoes.add(btnAppIncluir);
		
		btnAppEditar = new JButton("Editar");
		btnAppEditar.setMnemonic('E');
		btnAppEditar.setIcon(new ImageIcon(getClass().getResource("res/img/editar.png")));
		btnAppEditar.addActionListener(this);
		pnlBtnAplicacoes.add(btnAppEditar);
		
		btnAppExcluir = new JButton("Excluir");
		btnAppExcluir.setMnemonic('x');
		btnAppExcluir.setIcon(new ImageIcon(getClass().getResource("res/img/deletar.png")));
		btnAppExcluir.addActionListener(this);
		pnlBtnAplicacoes.add(btnAppExcluir);
		
		btnCima = new JButton("Para cima");
		btnCima.setMnemonic('c');
		btnCima.setIcon(new ImageIcon(getClass().getResource("res/img/arrowup.png")));
		btnCima.addActionListener(this);
		pnlBtnAplicacoes.add(btnCima);
		
		btnBaixo = new JButton("Para baixo");
		btnBaixo.setMnemonic('b');
		btnBaixo.setIcon(new ImageIcon(getClass().getResource("res/img/arrowdown.png")));
		btnBaixo.addActionListener(this);
		pnlBtnAplicacoes.add(btnBaixo);

		btnOrdena = new JButton("Ordernar");
		btnOrdena.setMnemonic('r');
		btnOrdena.setIcon(new ImageIcon(getClass().getResource("res/img/az.png")));
		btnOrdena.addActionListener(this);
		pnlBtnAplicacoes.add(btnOrdena);

		//Agregador do painel de aplicacoes
		pnlAplicacoes.add(new JScrollPane(lstAplicacoes), BorderLayout.CENTER);
		pnlAplicacoes.add(pnlBtnAplicacoes,BorderLayout.SOUTH);
		
		//Configuracoes para geracao da estrutura e do script
		pnlGeracao = new JPanel(new BorderLayout());
		pnlGeracao.setBorder(new TitledBorder("Geração da Estrutura e Script:"));
		pnlDadosGeracao = new JPanel(new GridLayout(2,1));
		lblGerLocal = new JLabel("Gerar estrutura em:");
		txtGerLocal = new JTextField(30);
		pnlDadosGeracao.add(lblGerLocal);		
		pnlDadosGeracao.add(txtGerLocal);
		
		//Botoes para geracao da estrutura + script e saida do programa
		pnlBtnGeracao = new JPanel(new GridLayout(4,1));
		btnGerLocalizaPasta = new JButton("Localizar Pasta");	
		btnGerLocalizaPasta.setMnemonic('L');
		btnGerLocalizaPasta.setIcon(new ImageIcon(getClass().getResource("res/img/localiza_pasta.png")));
		btnGerLocalizaPasta.addActionListener(this);
		pnlBtnGeracao.add(btnGerLocalizaPasta);
		
		btnGerGeraScript = new JButton("Gerar Estrutura + Script");
		btnGerGeraScript.setMnemonic('G');
		btnGerGeraScript.setIcon(new ImageIcon(getClass().getResource("res/img/gerar.png")));
		btnGerGeraScript.addActionListener(this);
		pnlBtnGeracao.add(btnGerGeraScript);
		
		btnSobre = new JButton("Sobre este programa...");
		btnSobre.setMnemonic('o');
		btnSobre.setIcon(new ImageIcon(getClass().getResource("res/img/sobre.png")));
		btnSobre.addActionListener(this);
		pnlBtnGeracao.add(btnSobre);
		
		btnSair = new JButton("Sair");
		btnSair.setMnemonic('S');
		btnSair.setIcon(new ImageIcon(getClass().getResource("res/img/cancelar.png")));
		btnSair.addActionListener(this);
		pnlBtnGeracao.add(btnSair);
		
		//Agregador para o painel de geracao da estrutura + script
		pnlGeracao.add(pnlDadosGeracao, BorderLayout.NORTH);
		pnlGeracao.add(pnlBtnGeracao, BorderLayout.SOUTH);

		//Agregando os containeres no container principal
		container.add(pnlAplicacoes, BorderLayout.CENTER);
		container.add(pnlGeracao, BorderLayout.SOUTH);
		
		//Tamanho da janela e exibicao
		setSize(360,420);
		// Size is set before centering because centerFrameOnScreen reads the frame's current size
		// to work out its position.
		setIconImage(new ImageIcon(getClass().getResource("res/img/ps2.png")).getImage());
		setResizable(false);
		centerFrameOnScreen(this);
		setVisible(true);
	}

	//Funcao principal
	public static void main(String args[]) {
		try {
			// Any failure to load the platform look and feel stops startup with an unchecked
			// exception instead of falling back.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception exc) {
			throw new RuntimeException(exc);
		}

        //Atribuindo a fonte padrao para a GUI
		Font defFont = new DefaultFont().getFont(Font.PLAIN, 11.0f);

		// These keys are set before the frame is built so that each component picks up the 11pt
		// plain font when it is created.
		UIManager.put("Menu.font", defFont);
		UIManager.put("MenuItem.font", defFont);
		UIManager.put("Label.font", defFont);
		UIManager.put("Button.font", defFont);   
		UIManager.put("List.font", defFont); 
		UIManager.put("TextField.font", defFont); 
		UIManager.put("TitledBorder.font", defFont); 

		HDDScriptGen app = new HDDScriptGen();
		// The frame is already visible by this point because the constructor ends with setVisible,
		// so the close operation is set only after it is shown.
		app.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	//Metodo para centralizar a janela na tela
	private void centerFrameOnScreen(JFrame frame) {
		// Example: on a 1366x768 screen with the 360x420 frame, x = (1366-360)/2 = 503 and y =
		// (768-420)/2 = 174. Math.max keeps the window at 0 when the screen is smaller than the
		// frame.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension f = frame.getSize();
		frame.setBounds(
				Math.max(0, (d.width - f.width) / 2),
				Math.max(0, (d.height - f.height) / 2),
				f.width, f.height);
	}

	//Mouse - para captura de clique duplo na lista de aplicacoes
	private class MouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Only a double click opens the editor, so single clicks just change the selection.
			// This follows the same path as the Editar button.
			if (e.getClickCount() == 2) {
				AppEditar();
			}
		}
	}

	//Procedure para alteracao de uma aplicacao
	private void AppEditar() {
		// The empty-list check comes before the selection check so the user gets the more specific
		// warning. An empty list also always has no selection.
		if (lmAplicacoes.size() == 0) {
			JOptionPane.showMessageDialog(this,"Não existem aplicações para serem alteradas!","Atenção",JOptionPane.WARNING_MESSAGE);
			return;
		}

		Aplicacao ap = (Aplicacao)lstAplicacoes.getSelectedValue();
		if (ap == null) {
			JOptionPane.showMessageDialog(this,"Selecione uma aplicação da lista primeiro!","Atenção",JOptionPane.WARNING_MESSAGE);
			return;
		}

		// The selected object itself is passed in with false, presumably the edit-mode flag since
		// Incluir passes true, so changes are made to the same instance the model holds and
		// nothing needs to be re-added. dispose runs once setVisible returns.
		FrmManAplicacao f = new FrmManAplicacao(this,"Alteração de Aplicação",ap,false);
		f.setVisible(true);
		f.dispose();
	}

	//Metodo para incluir, editar, remover aplicacoes e gerar script
	public void actionPerformed (ActionEvent e) {
		//Botao Incluir
		if (e.getSource() == btnAppIncluir) {
			Aplicacao ap = new Aplicacao();
			FrmManAplicacao f = new FrmManAplicacao(this,"Inclusão de Aplicação",ap,true);
			f.setVisible(true);
			f.dispose();
			
			//Incluindo a aplicacao na lista caso o usuario tenha preenchido o titulo
			if (ap.getTitulo().compareTo("") != 0) {
				lmAplicacoes.addElement(ap);
				// The new entry is selected and scrolled into view so it can be moved or edited
				// straight away.
				lstAplicacoes.setSelectedValue(ap, true);
			}
		}
			
		//Botao Editar
		if (e.getSource() == btnAppEditar) {
			AppEditar();
		}
		
		//Botao Excluir
		if (e.getSource() == btnAppExcluir) {
			if (lmAplicacoes.size() == 0) {
				JOptionPane.showMessageDialog(this,"Não existem aplicações para serem excluídas!","Atenção",JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			Aplicacao ap = (Aplicacao)lstAplicacoes.getSelectedValue();
			if (ap == null) {
				JOptionPane.showMessageDialog(this,"Selecione uma aplicação da lista primeiro!","Atenção",JOptionPane.WARNING_MESSAGE);
				return;
			}

			Object[] opcoes = { "Sim", "Não" };

			// Index 0 of the options array is "Sim", so only that choice deletes. Default focus is
			// on "Não", so pressing Enter keeps the entry.
			if (JOptionPane.showOptionDialog(this, "Confirma exclusão da aplicação selecionada?",
                                          "Confirmação", JOptionPane.YES_NO_OPTION,
                                          JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[1]) == 0)
			{
				// removeElement deletes the first element equal to ap. With the default equals
				// this is the selected object itself.
				lmAplicacoes.removeElement(ap);
			}
		}
			
		//Botao Sair
		if (e.getSource() == btnSair) {
			System.exit(0);
		}

		//Botao Sobre
		if (e.getSource() == btnSobre) {
			JOptionPane.showMessageDialog(this,"Programa desenvolvido por Fulano Exemplo - autor@mail.example\n\n*** Este software é FREEWARE e Open Source ***\n\nhttp://www.site.example/","Sobre o programa...",JOptionPane.INFORMATION_MESSAGE);
		}
			
		//Botao Gerar Estrutura + Script
		if (e.getSource() == btnGerGeraScript) {
		    if (lmAplicacoes.size() == 0) {
		        JOptionPane.showMessageDialog(this,"Você deve ter pelo menos uma aplicação na lista!","Atenção",JOptionPane.WARNING_MESSAGE);
		        return;
		    }
		    
		    // The three checks run in order: no entries, blank path, then a path that does not
		    // exist. The first one that fails shows its warning and stops, and the two path checks
		    // move focus to the folder button.
		    if (txtGerLocal.getText().trim().length() == 0) {
		        JOptionPane.showMessageDialog(this,"Você precisa escolher um diretório para a geração da estrutura!","Atenção",JOptionPane.WARNING_MESSAGE);
		        btnGerLocalizaPasta.requestFocus();
		        return;
		    }
		    
		    // exists() is also true for an existing plain file, so this check does not make sure
		    // the path is a directory.
		    if (!(new File(txtGerLocal.getText()).exists())) {
		        JOptionPane.showMessageDialog(this,"O diretorio escolhido para a geração da estrutura não existe!","Atenção",JOptionPane.WARNING_MESSAGE);
		        btnGerLocalizaPasta.requestFocus();
		        return;
		    }
		    
		    setCursor(new Cursor(Cursor.WAIT_CURSOR));
		    
		    //Geracao da estrutura + script
		    Estrutura es = new Estrutura(txtGerLocal.getText(), lmAplicacoes);
		    es.criaEstrutura();
		    es.criaINSTALLCNF();
		    AppList.GeraAppList(lmAplicacoes,txtGerLocal.getText() + "/APPS");
		    
		    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    
		    JOptionPane.showMessageDialog(this,"Estrutura gerada com sucesso! Vide tutorial anexo para instruções de como gerar o CD de instalação!","Informação",JOptionPane.INFORMATION_MESSAGE);
		}
		
		//Botao Localizar Pasta
		if (e.getSource() == btnGerLocalizaPasta) {
		    try {
		        // The chooser starts in the canonical form of the working directory. Any
		        // exception, including an IOException from getCanonicalPath, is swallowed, so the
		        // text field is left unchanged.
		        JFileChooser fc = new JFileChooser(new File(new File(".").getCanonicalPath())); 
		        fc.setDialogTitle("Localizar pasta...");
		        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		        if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
		            txtGerLocal.setText(fc.getSelectedFile().getAbsolutePath());
		        }
		    }
		    catch (Exception ex) {
		    }
		}
		
		//Botao Move item para cima
		if (e.getSource() == btnCima) {
			moveItemCima();
		}
		
		//Botao Move item para baixo
		if (e.getSource() == btnBaixo) {
			moveItemBaixo();
		}

		//Botao para ordenar
		if (e.getSource() == btnOrdena) {
			ordenaLista();
		}

		//Menu Projeto > Salvar projeto
		if (e.getSource() == itmSalvarProjeto) {
			FileOutputStream fos = null;
			ObjectOutputStream oos = null;

			try {
				JFileChooser fc = new JFileChooser(new File(new File(".").getCanonicalPath())); 
		        fc.setFileFilter( new ProjetoFileFilter() );
		        fc.setDialogTitle("Salvar projeto...");
				if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
					return;
				String nome_arquivo = fc.getSelectedFile().getAbsolutePath();
				// The extension test ignores case: "meu" becomes "meu.hsg", while "X.Hsg" is kept
				// as it is.
				if (!nome_arquivo.toUpperCase().endsWith(".HSG"))
					nome_arquivo = nome_arquivo + ".hsg";

				fos = new FileOutputStream(nome_arquivo);
				oos = new ObjectOutputStream(fos);
				// The whole DefaultListModel is written as one object, which is why loading casts
				// the first object read back to DefaultListModel.
				oos.writeObject(lmAplicacoes);
				oos.flush();
				oos.close();
				fos.close();
			}
			catch (Exception ex) {
				// Any failure, including cancelling nothing but an I/O or serialization error,
				// ends here. The finally block closes the file stream whether or not the write
				// succeeded.
				JOptionPane.showMessageDialog(this,"Erro ao salvar projeto!","Erro",JOptionPane.ERROR_MESSAGE);
			}
			finally {
				try {
					if (fos != null)
						fos.close();
				} catch (IOException ex) {}
			}
		}

		//Menu Projeto > Abrir projeto
		if (e.getSource() == itmAbrirProjeto) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;

			try {
				JFileChooser fc = new JFileChooser(new File(new File(".").getCanonicalPath())); 
		        fc.setFileFilter( new ProjetoFileFilter() );
		        fc.setDialogTitle("Abrir projeto...");
		        if (fc.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION) {
				    fis = new FileInputStream(fc.getSelectedFile().getAbsolutePath());
				    ois = new ObjectInputStream(fis) {
				        @Override
				        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				            // Each class named in the stream is checked against classeDeProjeto
				            // before it is loaded. A refused name raises InvalidClassException,
				            // which the catch below turns into the "Erro ao abrir projeto!"
				            // dialog.
				            if (!classeDeProjeto(desc.getName()))
				                throw new InvalidClassException(desc.getName(), "Classe não permitida em arquivo de projeto");
				            return super.resolveClass(desc);
				        }
				    };
		            //Utilizo um modelo tmp para nao dar problemas na tentativa de abrir
                    //um arquivo invalido e perder os dados da lista atual.
                    DefaultListModel tmp = (DefaultListModel)ois.readObject();
                    // The current list is cleared only after readObject and the cast have both
                    // succeeded, so a failure there leaves the existing entries in place.
                    lmAplicacoes.removeAllElements();
                    for (int i = 0; i < tmp.size(); i++)
                        lmAplicacoes.addElement(tmp.getElementAt(i));
                    ois.close();
                    fis.close();
				}
			}
			catch (Exception ex) {
				JOptionPane.showMessageDialog(this,"Erro ao abrir projeto!","Erro",JOptionPane.ERROR_MESSAGE);
			}
			finally {
				try {
					if (fis != null)
						fis.close();
				} catch (IOException ex) {}
			}
		}		
	}
	
	//Verifica se a classe pode aparecer em um arquivo de projeto
	private static boolean classeDeProjeto(String nome) {
		// Counts the leading '[' marks of an array class name to reach the element type.
		int i = 0;
		while (i < nome.length() && nome.charAt(i) == '[')
			i++;
		if (i > 0) {
			// A name made only of '[' characters has no element type and is refused.
			if (i >= nome.length())
				return false;
			// Example: "[[I" gives i = 2 and the character 'I', so a primitive array is accepted.
			// For "[Ljava.lang.String;" the next line strips "[L" and the trailing ';', leaving
			// "java.lang.String", which is then checked like any other name.
			if (nome.charAt(i) != 'L')
				return true; //Array de tipo primitivo
			nome = nome.substring(i + 1, nome.length() - 1);
		}
		// A name with no dot is a class in the default package, which covers the program's own
		// types such as Aplicacao.
		if (nome.indexOf('.') < 0)
			return true; //Classes do proprio programa
		// Besides whole java.lang and java.util packages, only the list model, its superclass, its
		// listener list and File are accepted by exact name.
		return nome.startsWith("java.lang.") || nome.startsWith("java.util.")
				|| nome.equals("java.io.File")
				|| nome.equals("javax.swing.DefaultListModel")
				|| nome.equals("javax.swing.AbstractListModel")
				|| nome.equals("javax.swing.event.EventListenerList");
	}

	//Metodo para mover um item de posicao para cima
	private void moveItemCima() {
	    int indice = lstAplicacoes.getSelectedIndex();
	    // Example: with index 3 selected, the entries at 2 and 3 swap places and the selection
	    // follows the item to 2.
	    if ((indice == -1) || (indice == 0)) //Nao existe item selecionado ou o item selecionado ja esta no primeiro indice
	        return;
	    
	    Aplicacao item1 = (Aplicacao)lmAplicacoes.getElementAt(indice - 1);  //Item que esta no indice anterior
	    Aplicacao item2 = (Aplicacao)lmAplicacoes.getElementAt(indice); //Item selecionado
	    
	    lmAplicacoes.setElementAt(item2, indice - 1);
	    lmAplicacoes.setElementAt(item1, indice);
	    
	    // The selection is moved with the item so that repeated clicks keep moving the same entry,
	    // and ensureIndexIsVisible scrolls it into view.
	    lstAplicacoes.setSelectedIndex(indice - 1);
        lstAplicacoes.ensureIndexIsVisible(indice - 1);
	}
	
	//Metodo para mover um item de posicao para baixo
	private void moveItemBaixo() {
	    int indice = lstAplicacoes.getSelectedIndex();
	    // With 5 entries the last index is 4, so selecting it returns without changes. On an empty
	    // list the index is -1 and the first test catches it.
	    if ((indice == -1) || (indice == lmAplicacoes.size() - 1)) //Nao existe item selecionado ou o item selecionado ja esta no ultimo indice
	        return;
	    
	    Aplicacao item1 = (Aplicacao)lmAplicacoes.getElementAt(indice);
	    Aplicacao item2 = (Aplicacao)lmAplicacoes.getElementAt(indice + 1);
	    
	    lmAplicacoes.setElementAt(item2, indice);
	    lmAplicacoes.setElementAt(item1, indice + 1);
	    
	    lstAplicacoes.setSelectedIndex(indice + 1);
        lstAplicacoes.ensureIndexIsVisible(indice + 1);
	}

	//Metodo para ordenar a lista
	@SuppressWarnings("unchecked")
	private void ordenaLista() {
		Comparator<Aplicacao> comp = new Comparator<Aplicacao>() {
			@Override
			public int compare(Aplicacao a, Aplicacao b) {
				// Entries are compared by their toString text, ignoring case, so "beta" sorts
				// before "Gamma".
				return a.toString().compareToIgnoreCase(b.toString());
			}
		};
		
		// The entries are copied out because DefaultListModel cannot be sorted in place. The model
		// is then cleared and refilled in sorted order, and Collections.sort keeps entries with
		// equal names in their earlier relative order.
		Vector<Aplicacao> lista = new Vector<Aplicacao>();
		for (int i = 0; i < lmAplicacoes.size(); i++) {
			lista.add((Aplicacao)lmAplicacoes.get(i));
		}

		Collections.sort(lista, comp);
		lmAplicacoes.removeAllElements();
		for (int i = 0; i < lista.size(); i++) {
			lmAplicacoes.addElement(lista.get(i));
		}
	}
}
